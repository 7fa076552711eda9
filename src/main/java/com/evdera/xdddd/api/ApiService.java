/*
 * Declares the REST client interface from which AndroidAnnotations generates an implementation.
 * Every request method posts to the same communicate.php path and passes command and info as URL
 * query variables. The operation is therefore chosen by the command value rather than by the path.
 * Responses go through ApiInterceptor first, which supplies a JSON body, and are then converted
 * into each method's declared return type. The remaining methods expose headers, cookies, basic
 * authentication and the underlying RestTemplate of the generated client.
 */
package com.evdera.xdddd.api;

import com.evdera.xdddd.entity.DataComment;
import com.evdera.xdddd.entity.DataConfig;
import com.evdera.xdddd.entity.Result;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.account.entity.DataMyComment;
import com.evdera.xdddd.ui.account.entity.DataNoticeItem;
import com.evdera.xdddd.ui.account.entity.DataProfile;
import com.evdera.xdddd.ui.account.entity.DataSession;
import com.evdera.xdddd.ui.account.entity.DataSign;
import com.evdera.xdddd.ui.edu.entity.EduModule;
import com.evdera.xdddd.ui.home.entity.DataIndex;
import com.evdera.xdddd.ui.info.entity.DataCollect;
import com.evdera.xdddd.ui.info.entity.DataInforItem;

import java.util.List;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.androidannotations.api.rest.RestClientSupport;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate tries the converters in the listed order and uses the first that can read the
 * return type, so plain String results are handled by the string converter. Method parameters fill
 * the {command} and {info} placeholders by name, and template expansion encodes them for the URL.
 */
@Rest(rootUrl = "http://www.server.example/project/spsys", converters = {StringHttpMessageConverter.class, ApiConverter.class},
        interceptors = {ApiInterceptor.class})
public interface ApiService extends RestClientErrorHandling, RestClientSupport, RestClientHeaders {

    /**
     * 获取comments
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<DataComment>> getComments(String command, String info);

    /**
     * 登陆
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataProfile> login(String command, String info);

    /**
     * 注册
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataSession> register(String command, String info);

    /**
     * 上传资料
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataProfile> uploadProfile(String command, String info);

    /**
     * 重设密码
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataProfile> resetPsw(String command, String info);

    /**
     * 修改密码
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataProfile> modifyPsw(String command, String info);

    /**
     * 模块内容
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<EduModule>> getModule(String command, String info);

    /**
     * 获取资讯信息
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<DataInforItem>> getInformation(String command, String info);

    /**
     * 获取"我的"下有哪些资讯
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<DataInforItem>> getMy(String command, String info);

    /**
     * 收藏与取消
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataCollect> collection(String command, String info);

    /**
     * 评论资讯
     */
    @Post("/communicate.php?command={command}&info={info}")
    Result postComment(String command, String info);

    /**
     * 上传设备号
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp getDeviceId(String command, String info);

    /**
     * 发送验证码
     */
    @Post("/communicate.php?command={command}&info={info}")
    Result verify(String command, String info);

    /**
     * 签到界面
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataSign> sign(String command, String info);

    /**
     * 发布资讯
     */
    @Post("/communicate.php?command={command}&info={info}")
    Result postInformation(String command, String info);

    /**
     * 首页请求
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<DataIndex>> getIndex(String command, String info);

    /**
     * 获取系统配置
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<DataConfig> getSysConfig(String command, String info);

    /**
     * 我的评论
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<DataMyComment>> getMyComment(String command, String info);

    /**
     * 通知
     */
    @Post("/communicate.php?command={command}&info={info}")
    ResultTmp<List<DataNoticeItem>> getNotices(String command, String info);

    // Stores a header value on the generated client; getHeader reads it back by name.
    void setHeader(String name, String value);

    // Returns the value stored for the named header.
    String getHeader(String name);

    // Supplies credentials for HTTP basic authentication on the generated client.
    void setHttpBasicAuth(String username, String password);

    // Gives access to the RestTemplate that carries the converters and interceptor configured
    // above.
    RestTemplate getRestTemplate();

    // A template supplied here replaces the configured one, so it needs the same converters and
    // interceptor for responses to be handled as above.
    void setRestTemplate(RestTemplate restTemplate);

    // Stores a cookie value on the generated client; getCookie reads it back by name.
    void setCookie(String name, String value);

    // Returns the value stored for the named cookie.
    String getCookie(String name);
}
