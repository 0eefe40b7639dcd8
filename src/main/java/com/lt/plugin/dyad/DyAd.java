/*
 * Initializes the DyAd ad SDK once per instance at application start, using an app id and secret
 * read from string resources. It also exposes three plugin actions that open the SDK's ad list, ad
 * detail and "mine" pages for a user. On Android Q and later, if an identifier provider is
 * registered, init is deferred until the provider returns the OAID and it has been set. Otherwise
 * init runs right away. Each action parses its JSON params into a model object, calls the SDK with
 * the hosting activity, and replies with code 0.
 */
package com.lt.plugin.dyad;

import android.app.Application;
import android.os.Build;

import com.duoyou.ad.openapi.DyAdApi;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.IdentifierProvider;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.ResultCallback;
import com.lt.plugin.dyad.model.AdDetailParams;
import com.lt.plugin.dyad.model.AdListParams;
import com.lt.plugin.dyad.model.AdMineParams;

import org.json.JSONObject;

public class DyAd implements IPluginApplicationInit {
    /**
     * Guards initApplication so the SDK setup runs at most once per instance.
     */
    private boolean initialized = false;

    @Override
    public void initApplication(final Application application) {
        if (initialized) return;
        final String appId = application.getString(R.string.p_dyad_app_id);
        final String appSecret = application.getString(R.string.p_dyad_app_secret);
        // On Q and later, the OAID is handed to the SDK before init runs, so init moves into the
        // provider's callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IdentifierProvider provider = PluginResponse.getIdentifierProvider();
            if (provider != null) {
                provider.getOaid(application, new ResultCallback<String>() {
                    @Override
                    public void onResult(String oaid) {
                        // setOAID comes before init here, and init runs only once the provider
                        // answers.
                        DyAdApi.getDyAdApi().setOAID(application, oaid);
                        DyAdApi.getDyAdApi().init(appId, appSecret);
                    }
                });
                // Set before the OAID callback fires, so repeated initApplication calls do not request the
                // OAID again while it is pending.
                initialized = true;
                return;
            }
        }
        // Reached below Q or when no provider is registered; in that case no OAID is set.
        DyAdApi.getDyAdApi().init(appId, appSecret);
        initialized = true;
    }

    /**
     * 广告列表
     */
    public void jumpAdList(JSONObject params, ActivityBase base, PluginCallback callback) {
        AdListParams listParams = JsonUtils.fromJson(params.toString(), AdListParams.class);
        // Unparseable params are answered with code 1.
        if (listParams == null) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        DyAdApi.getDyAdApi().jumpAdList(base, listParams.userId, listParams.advertType);
        // Code 0 only confirms that the SDK call was made; it carries no result from the ad page.
        PluginResponse.send(0, "", callback);
    }

    /**
     * 广告详情
     */
    public void jumpAdDetail(JSONObject params, ActivityBase base, PluginCallback callback) {
        AdDetailParams detailParams = JsonUtils.fromJson(params.toString(), AdDetailParams.class);
        if (detailParams == null) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        // Unlike the list, this passes no advert type, only the user and the ad id.
        DyAdApi.getDyAdApi().jumpAdDetail(base, detailParams.userId, detailParams.advertId);
        PluginResponse.send(0, "", callback);
    }

    /**
     * 广告我的
     */
    public void jumpMine(JSONObject params, ActivityBase base, PluginCallback callback) {
        AdMineParams mineParams = JsonUtils.fromJson(params.toString(), AdMineParams.class);
        if (mineParams == null) {
            PluginResponse.send(1, "missing params", callback);
            return;
        }
        DyAdApi.getDyAdApi().jumpMine(base, mineParams.userId);
        PluginResponse.send(0, "", callback);
    }
}
