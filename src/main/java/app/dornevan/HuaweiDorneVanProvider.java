/*
 * Default ServiceResolver installed by JiangsuCityRegistry; it ignores both the context and the
 * city and always returns HuaweiJstDorneVanService.
 */
package app.dornevan;

import android.app.Service;
import android.content.Context;

import com.obrinor.justgo.lib.service.dorneVan.hw.HuaweiJstDorneVanService;

final class HuaweiDorneVanProvider implements JiangsuCityRegistry.ServiceResolver {
    @Override
    public Class<? extends Service> resolve(Context context, JiangsuCityRegistry.JiangsuCity city) {
        return HuaweiJstDorneVanService.class;
    }
}
