/*
 * Connects plugin calls from the host to the Leto mini-game SDK. Each public action takes a
 * JSONObject of params, the calling ActivityBase and a PluginCallback, and most of them reply
 * through PluginResponse. Every action except setListener and removeListener first runs
 * initFromContext. That call sets up the SDK once per instance and installs a mintage handler,
 * which forwards each coin request as an onRequestMintage event to the one stored listener.
 * Because setListener and removeListener replace or clear that shared field, events reach only the
 * callback registered most recently.
 */
package com.lt.plugin.leto;

import android.app.Application;
import android.content.Context;

import com.ledong.lib.leto.LetoScene;
import com.ledong.lib.leto.MgcAccountManager;
import com.ledong.lib.leto.mgc.thirdparty.IMintage;
import com.ledong.lib.leto.mgc.thirdparty.MintageRequest;
import com.ledong.lib.leto.mgc.thirdparty.MintageResult;
import com.ledong.lib.leto.trace.LetoTrace;
import com.leto.game.base.bean.LoginResultBean;
import com.leto.game.base.listener.IJumpListener;
import com.leto.game.base.listener.JumpError;
import com.leto.game.base.listener.SyncUserInfoListener;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginCallback;
import com.lt.plugin.PluginResponse;
import com.lt.plugin.leto.model.JumpParams;
import com.lt.plugin.leto.model.UserInfoParams;

import org.json.JSONObject;

public class Leto implements IPluginApplicationInit {

  /**
   * Guards initApplication so that the SDK init and the mintage handler are installed at most once
   * for this object.
   */
  private boolean initialized;

  @Override
  public void initApplication(Application application) {
    if (initialized) {
      return;
    }
    com.ledong.lib.leto.Leto.init(application);
    LetoTrace.setDebugMode(true);
    // Each request is first published as an onRequestMintage event, which is dropped if no
    // listener is set. It is then answered at once with the same coin amount and error code 0, so
    // the SDK never waits on the host.
    com.ledong.lib.leto.Leto.getInstance().setThirdpartyMintage(new IMintage() {
      @Override
      public void requestMintage(Context context, MintageRequest mintageRequest) {
        int coin = mintageRequest.getCoin();
        sendEvent(
            "onRequestMintage",
            JsonUtils.builder(7)
                .put("coin", coin)
                .put("gameId", mintageRequest.getGameId())
                .put("requestId", mintageRequest.getRequestId())
                .put("requestType", mintageRequest.getRequestType())
                .put("guid", mintageRequest.getGuid())
                .put("token", mintageRequest.getToken())
                .put("userId", mintageRequest.getUserId())
                .build()
        );
        MintageResult result = new MintageResult();
        result.setCoin(coin);
        result.setErrCode(0);
        mintageRequest.notifyMintageResult(result);
      }
    });
    // Set only after the handler is installed, so an exception during init leaves the flag false
    // and a later call tries again.
    initialized = true;
  }

  /**
   * Accepts any Context, such as the calling activity, by casting its application context to
   * Application.
   */
  public void initFromContext(Context context) {
    initApplication((Application) context.getApplicationContext());
  }

  /**
   * The single event target shared by all sendEvent calls; while it is null, events are discarded.
   */
  private PluginCallback listener;

  private void sendEvent(String event, Object data) {
    if (listener != null) {
      PluginResponse.send(event, data, listener);
    }
  }

  public void setListener(JSONObject params, ActivityBase activity, PluginCallback callback) {
    listener = callback;
    PluginResponse.send(0, "", callback, true);
  }

  public void removeListener(JSONObject params, ActivityBase activity, PluginCallback callback) {
    listener = null;
    PluginResponse.send(0, "", callback);
  }

  /**
   * Parses the params into UserInfoParams and passes the fields to MgcAccountManager.syncAccount.
   * The callback later gets the LoginResultBean on success, or code 1 with the SDK's code and
   * message joined; for example, code "x" and msg "y" give "code:x, message:y".
   */
  public void syncUserInfo(final JSONObject params, final ActivityBase activity, final PluginCallback callback) {
    initFromContext(activity);
    UserInfoParams infoParams = JsonUtils.fromJson(params.toString(), UserInfoParams.class);
    // When the params cannot be parsed, the callback gets code 1.
    if (infoParams == null) {
      PluginResponse.send(1, "missing params", callback);
      return;
    }
    MgcAccountManager.syncAccount(
        activity,
        infoParams.userId,
        infoParams.mobile,
        infoParams.nickname,
        infoParams.portrait,
        infoParams.isLogin,
        new SyncUserInfoListener() {
          @Override
          public void onSuccess(LoginResultBean loginResultBean) {
            PluginResponse.send(loginResultBean, callback);
          }

          @Override
          public void onFail(String code, String msg) {
            PluginResponse.send(1, "code:" + code + ", message:" + msg, callback);
          }
        }
    );
  }

  /**
   * Opens the SDK game center on the calling activity; this method never invokes the callback.
   */
  public void startGameCenter(JSONObject params, ActivityBase activity, PluginCallback callback) {
    initFromContext(activity);
    com.ledong.lib.leto.Leto.getInstance().startGameCenter(activity);
  }

  /**
   * Resolves the scene number and launches the mini-game by appId. The same callback can then
   * receive several replies: onDownloaded with the package name, onLaunched, or code 1 on error.
   */
  public void jumpMiniGame(JSONObject params, ActivityBase activity, final PluginCallback callback) {
    initFromContext(activity);
    JumpParams jumpParams = JsonUtils.fromJson(params.toString(), JumpParams.class);
    if (jumpParams == null) {
      PluginResponse.send(1, "missing params", callback);
      return;
    }
    LetoScene scene;
    // Maps the numeric scene code to a LetoScene. There is no case for 14, so 14, 0, negatives and
    // anything above 15 all fall to DEFAULT, while 15 gives LOCK_SCREEN_GAME_CENTER.
    switch (jumpParams.scene) {
      case 1:
        scene = LetoScene.TAB;
        break;
      case 2:
        scene = LetoScene.FEED;
        break;
      case 3:
        scene = LetoScene.CHAT;
        break;
      case 4:
        scene = LetoScene.BANNER;
        break;
      case 5:
        scene = LetoScene.GUESS_YOU_LIKE;
        break;
      case 6:
        scene = LetoScene.FAVORITE;
        break;
      case 7:
        scene = LetoScene.PLAYED_LIST;
        break;
      case 8:
        scene = LetoScene.GAME;
        break;
      case 9:
        scene = LetoScene.GAMECENTER;
        break;
      case 10:
        scene = LetoScene.CATEGORY_LIST;
        break;
      case 11:
        scene = LetoScene.VIDEO_STREAM;
        break;
      case 12:
        scene = LetoScene.COMPETITIVE_GAME_CENTER;
        break;
      case 13:
        scene = LetoScene.LOCK_SCREEN_GAME;
        break;
      case 15:
        scene = LetoScene.LOCK_SCREEN_GAME_CENTER;
        break;
      case 0:
      default:
        scene = LetoScene.DEFAULT;
        break;
    }
    com.ledong.lib.leto.Leto.getInstance().jumpMiniGameWithAppId(
        activity,
        jumpParams.appId,
        scene,
        new IJumpListener() {
          @Override
          public void onDownloaded(String packageName) {
            PluginResponse.send(
                JsonUtils.builder(1).put("onDownloaded", packageName).build(),
                callback
            );
          }

          @Override
          public void onLaunched() {
            PluginResponse.send(JsonUtils.builder(1).put("onLaunched", "").build(), callback);
          }

          @Override
          public void onError(JumpError error, String msg) {
            // The JumpError is concatenated through its toString, so the message has the form
            // error:msg.
            PluginResponse.send(1, error + ":" + msg, callback);
          }
        }
    );
  }
}
