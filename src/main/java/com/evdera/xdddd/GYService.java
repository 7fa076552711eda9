/*
 * Wraps each server call so it runs on one serial background queue and ends as an event. Every
 * public method sends a command name plus the caller's JSON string to ApiService. All of them
 * except getSysConfig pass the result to post, which stamps that same string into req and posts it
 * on the default EventBus. Subscribers compare req with what they sent to pick out their own
 * reply. A thrown exception leaves the fresh ResultTmp, whose default status reads as failure.
 */
package com.evdera.xdddd;

import android.util.Log;

import com.evdera.xdddd.api.ApiService;
import com.evdera.xdddd.entity.DataConfig;
import com.evdera.xdddd.entity.ResultTmp;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;

import de.greenrobot.event.EventBus;

/**
 * 所有服务器请求：在后台依次调用ApiService，结果的req即传入的info，发到默认的EventBus上；
 * 请求失败时也发出一个失败的结果。
 */
@EBean
public class GYService {
    private static final String TAG = "GYService", SERIAL = "api";
    /**
     * Implementation generated by AndroidAnnotations from the ApiService interface.
     */
    @RestService
    ApiService api;

    /**
     * The single exit for results: a null body becomes an empty ResultTmp, so each subscriber gets
     * a status and a req equal to info.
     */
    private void post(ResultTmp r, String info) {
        if (r == null) {
            // 没有返回体时Spring不经过转换器，直接返回null
            r = new ResultTmp();
        }
        r.setReq(info);
        EventBus.getDefault().post(r);
    }

    /**
     * 系统配置只保存到GY.Config，不发出事件
     */
    @Background(serial = SERIAL)
    public void getSysConfig(String info) {
        try {
            ResultTmp<DataConfig> r = api.getSysConfig("System.GetConfig", info);
            // Only a succeed value of 1 replaces GY.Config; otherwise the previous config stays,
            // which at start-up is an empty DataConfig.
            if (r.getStatus().getSucceed() == 1) {
                GY.Config = r.getData();
            }
        } catch (Exception e) {
            Log.e(TAG, "getSysConfig", e);
        }
    }

    /**
     * Pattern for the methods below: r starts as an empty ResultTmp, so a failed call still posts
     * a failure status tagged with info.
     */
    @Background(serial = SERIAL)
    public void getIndex(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.getIndex("Index.GetIndex", info);
        } catch (Exception e) {
            Log.e(TAG, "getIndex", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void getEduModules(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.getModule("Edu.GetModules", info);
        } catch (Exception e) {
            Log.e(TAG, "getEduModules", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void getProfile(String info) {
        ResultTmp r = new ResultTmp();
        try {
            // Goes through api.login but passes the User.GetProfile command.
            r = api.login("User.GetProfile", info);
        } catch (Exception e) {
            Log.e(TAG, "getProfile", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void getDeviceId(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.getDeviceId("User.BindDevice", info);
        } catch (Exception e) {
            Log.e(TAG, "getDeviceId", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void sign(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.sign("User.Sign", info);
        } catch (Exception e) {
            Log.e(TAG, "sign", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void getInformation(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.getInformation("Information.GetInformation", info);
        } catch (Exception e) {
            Log.e(TAG, "getInformation", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void login(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.login("User.Login", info);
        } catch (Exception e) {
            Log.e(TAG, "login", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void uploadProfile(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.uploadProfile("User.UploadProfile", info);
        } catch (Exception e) {
            Log.e(TAG, "uploadProfile", e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void getNotices(String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.getNotices("User.GetNotices", info);
        } catch (Exception e) {
            Log.e(TAG, "getNotices", e);
        }
        post(r, info);
    }

    /**
     * The caller picks command, so one method serves several list requests; MyActivity passes its
     * command extra here, and the command also labels the log entry.
     */
    @Background(serial = SERIAL)
    public void getMy(String command, String info) {
        ResultTmp r = new ResultTmp();
        try {
            r = api.getMy(command, info);
        } catch (Exception e) {
            Log.e(TAG, command, e);
        }
        post(r, info);
    }

    @Background(serial = SERIAL)
    public void postInformation(String info) {
        ResultTmp r = new ResultTmp();
        try {
            // Only the status is copied from the response, so data stays null and subscribers see
            // success or failure alone.
            r.setStatus(api.postInformation("Information.PostInformation", info).getStatus());
        } catch (Exception e) {
            Log.e(TAG, "postInformation", e);
        }
        post(r, info);
    }
}
