/*
 * Drives two main-screen features against the harness backend. After an SMS login, the QR ticket
 * tile must open the bus ticket screen with its fragment and artwork. The use-area grid must mark
 * each field tile with a supported or unsupported icon, depending on the city saved in the
 * registry. Icons are compared by the resource id each drawable was created from, not by the
 * pixels.
 */
package com.obrinor.jscizizen.new_ui.main.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.applicationusearea.ApplicationUseAreaActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.qrcode.QrCodeTicketFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.dornevan.JiangsuCityRegistry;

/** The bus QR ticket tile and the use-area grid of the saved city. */
@RunWith(RobolectricTestRunner.class)
public class TicketAndUseAreaTest {

    @BeforeClass
    public static void backend() {
        // Sets up the harness backend once for the whole class.
        AppHarness.backend();
    }

    @Test
    public void qrTicketTileOpensTheTicketScreenWhenLoggedIn() throws Exception {
        Activity main = AppHarness.launch();
        AccountSteps.loginBySms(main, AccountSteps.newMobile());
        main.findViewById(R.id.ll_qrcode_tichekt).performClick();
        // Waits up to 300 ms for the screen the tile click started, then opens it the way the
        // system would.
        Activity ticket = AppHarness.open(AppHarness.nextStarted(300));
        assertTrue(ticket instanceof BusQRCodeActivity);
        assertEquals(Arrays.asList("返回", "乘车码"), AppHarness.texts(ticket.getWindow().getDecorView()));
        Fragment shown = ((FragmentActivity) ticket).getSupportFragmentManager().findFragmentById(R.id.fragment_qrcode_ticket);
        assertTrue(shown instanceof QrCodeTicketFragment && shown.isVisible());
        // The fragment's base content holds one child that wraps the ticket layout; that child's
        // first child is the artwork image.
        ViewGroup content = (ViewGroup) ((ViewGroup) shown.getView().findViewById(R.id.ll_base_content)).getChildAt(0);
        // A positive intrinsic width means an image was actually set, not just an empty ImageView.
        assertTrue("the ticket's art shows", ((ImageView) content.getChildAt(0)).getDrawable().getIntrinsicWidth() > 0);
    }

    /**
     * Opens a new use-area screen on every call, so it reflects whichever city is saved at that
     * moment, and checks the title before handing back the grid.
     */
    private static GridView useArea() throws Exception {
        Activity area = AppHarness.open(new Intent(AppHarness.app(), ApplicationUseAreaActivity.class));
        assertTrue(AppHarness.texts(area.getWindow().getDecorView()).contains("应用领域"));
        return area.findViewById(R.id.grid_field);
    }

    /**
     * Returns the resource id the tile's image was created from; position is a child index, so it
     * only reaches tiles the grid has laid out.
     */
    private static int icon(GridView grid, int position) {
        return shadowOf(((ImageView) grid.getChildAt(position).findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void useAreaMarksWhatTheSavedCitySupports() throws Exception {
        GridView grid = useArea();
        List<String> texts = AppHarness.texts(grid);
        assertEquals("公交,地铁,出租,轮渡,停车,公共自行车,省内长途客车,公共服务,省内高铁,航空", String.join(",", texts));
        // For the default saved city, the second tile (地铁) carries the plain icon, while the sixth
        // (公共自行车) carries the _no variant that marks it unsupported.
        assertEquals(R.mipmap.apply_train, icon(grid, 1));
        assertEquals(R.mipmap.apply_bike_no, icon(grid, 5));

        // Saving the city found by code 320500 changes what the next use-area screen shows.
        JiangsuCityRegistry.saveCity(JiangsuCityRegistry.findCityByCode("320500"), AppHarness.app());
        grid = useArea();
        // The second tile now reads 出租 instead of 地铁, so the grid's order follows the saved city
        // rather than a fixed list.
        assertEquals("出租", AppHarness.texts(grid.getChildAt(1)).get(0));
        assertEquals("a city without its own list supports nothing", R.mipmap.apply_bus_no, icon(grid, 0));
    }
}
