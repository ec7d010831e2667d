/*
 * Shows home entries as grid cells, each with an icon from a drawable resource id and a caption
 * taken from the HomeImage.
 */
package com.obrinor.jscizizen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.entity.HomeImage;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

public class HomeImageAdapter extends BaseListAdapter<HomeImage> {


    public HomeImageAdapter(ActionContext actionContext) {
        super(actionContext);
    }

    /**
     * @see BaseListAdapter#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_application_field_grid;
    }

    /**
     * @see BaseListAdapter#bindView(Object, ViewHolder)
     */
    @Override
    protected void bindView(HomeImage home, ViewHolder holder) {
        // The explicit type arguments choose the view type that findView returns, so the setters
        // can be called without a local variable.
        holder.<ImageView>findView(R.id.image).setImageResource(home.getImgRes());
        holder.<TextView>findView(R.id.item).setText(home.getText());
    }
}
