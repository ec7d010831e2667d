/*
 * Resolves every city to the same service class; the context and city arguments are ignored.
 */
package com.obrinor.jscizizen.issuecard;

import android.app.Service;
import android.content.Context;

import app.dornevan.JiangsuCityRegistry;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCmccWalletDorneVanService;

public class ServiceClassProvider implements JiangsuCityRegistry.ServiceResolver {
    @Override
    public Class<? extends Service> resolve(final Context context, final JiangsuCityRegistry.JiangsuCity city) {
        return JsyktCmccWalletDorneVanService.class;
    }
}
