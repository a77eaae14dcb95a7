package app.net;

import com.lorreria.wulaila.bean.AppVersionBean;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.ColleagueListBean;
import com.lorreria.wulaila.bean.CompanyShowBean;
import com.lorreria.wulaila.bean.CustomListBean;
import com.lorreria.wulaila.bean.CustomerShowBean;
import com.lorreria.wulaila.bean.ExpenseBean;
import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.bean.MyBean;
import com.lorreria.wulaila.bean.QiNiuCallbackData;
import com.lorreria.wulaila.bean.TaskListBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 接口声明. Each path is relative to AppConfig.baseUrl and equals the interfaceName the server
 * echoes back; the login token goes in the Authorization header.
 */
public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginCallbackData> login(@Header("Authorization") String token,
                                        @Field("sign") String sign,
                                        @Field("account") String account,
                                        @Field("password") String password,
                                        @Field("platform") String platform,
                                        @Field("timestamp") String timestamp);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseCallbackData> register(@Field("sign") String sign,
                                          @Field("account") String account,
                                          @Field("email") String email,
                                          @Field("password") String password,
                                          @Field("password_confirmation") String passwordConfirmation,
                                          @Field("timestamp") String timestamp);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("reset")
    Observable<BaseCallbackData> reset(@Field("sign") String sign,
                                       @Field("account") String account,
                                       @Field("email") String email,
                                       @Field("password") String password,
                                       @Field("password_confirmation") String passwordConfirmation,
                                       @Field("timestamp") String timestamp);

    /**
     * 退出登录
     */
    @POST("logout")
    Observable<BaseCallbackData> logout(@Header("Authorization") String token);

    /**
     * 注销账号
     */
    @POST("cancel")
    Observable<BaseCallbackData> cancel(@Header("Authorization") String token);

    /**
     * 客户列表(关键字检索)
     */
    @FormUrlEncoded
    @POST("client/customer/list")
    Observable<CustomListBean> searchCustomers(@Header("Authorization") String token,
                                               @Field("sign") String sign,
                                               @Field("keyword") String keyword,
                                               @Field("timestamp") String timestamp);

    /**
     * 客户详情
     */
    @FormUrlEncoded
    @POST("client/customer/show")
    Observable<CustomerShowBean> getCustomerInfo(@Header("Authorization") String token,
                                          @Field("sign") String sign,
                                          @Field("id") String id,
                                          @Field("timestamp") String timestamp);

    /**
     * 我的信息
     */
    @POST("my")
    Observable<MyBean> getMyInfo(@Header("Authorization") String token);

    /**
     * 七牛上传token
     */
    @POST("qiniu/token")
    Observable<QiNiuCallbackData> getQiNiuToken(@Header("Authorization") String token);

    /**
     * 修改用户信息(key: nickname / avatar)
     */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<BaseCallbackData> editUserInfo(@Header("Authorization") String token,
                                                @Field("sign") String sign,
                                                @Field("key") String key,
                                                @Field("value") String value,
                                                @Field("timestamp") String timestamp);

    /**
     * 创建或修改公司(id为空时创建)
     */
    @FormUrlEncoded
    @POST("company")
    Observable<BaseCallbackData> saveCompany(@Header("Authorization") String token,
                                               @Field("sign") String sign,
                                               @Field("name") String name,
                                               @Field("phone") String phone,
                                               @Field("address") String address,
                                               @Field("password") String password,
                                               @Field("id") String id,
                                               @Field("timestamp") String timestamp);

    /**
     * 创建或修改客户(id为空时创建)
     */
    @FormUrlEncoded
    @POST("client/customer")
    Observable<BaseCallbackData> saveCustomer(@Header("Authorization") String token,
                                              @Field("sign") String sign,
                                              @Field("name") String name,
                                              @Field("phone") String phone,
                                              @Field("city") String city,
                                              @Field("address") String address,
                                              @Field("qq") String qq,
                                              @Field("email") String email,
                                              @Field("wechat") String wechat,
                                              @Field("company_name") String companyName,
                                              @Field("job") String job,
                                              @Field("remark") String remark,
                                              @Field("id") String id,
                                              @Field("timestamp") String timestamp);

    /**
     * 版本检查, url为完整地址
     */
    @GET
    Observable<AppVersionBean> checkAppVersion(@Url String url, @Query("channel") String channel);

    /**
     * 添加客户跟进记录
     */
    @FormUrlEncoded
    @POST("client/contact")
    Observable<BaseCallbackData> addCustomerRecord(@Header("Authorization") String token,
                                                   @Field("sign") String sign,
                                                   @Field("customer_id") String customerId,
                                                   @Field("content") String content,
                                                   @Field("timestamp") String timestamp);

    /**
     * 删除客户
     */
    @FormUrlEncoded
    @POST("client/customer/delete")
    Observable<BaseCallbackData> deleteCustomer(@Header("Authorization") String token,
                                                @Field("sign") String sign,
                                                @Field("id") String id,
                                                @Field("timestamp") String timestamp);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseCallbackData> feedBack(@Header("Authorization") String token,
                                          @Field("sign") String sign,
                                          @Field("classify") String classify,
                                          @Field("content") String content,
                                          @Field("platform") String platform,
                                          @Field("timestamp") String timestamp);

    /**
     * 公司同事
     */
    @POST("company/colleague")
    Observable<ColleagueListBean> getColleagueList(@Header("Authorization") String token);

    /**
     * 加入公司
     */
    @FormUrlEncoded
    @POST("company/join")
    Observable<BaseCallbackData> joinCompany(@Header("Authorization") String token,
                                             @Field("sign") String sign,
                                             @Field("name") String name,
                                             @Field("password") String password,
                                             @Field("timestamp") String timestamp);

    /**
     * 报销列表
     */
    @POST("client/finance/list")
    Observable<ExpenseBean> getFinanceList(@Header("Authorization") String token);

    /**
     * 提交报销
     */
    @FormUrlEncoded
    @POST("client/finance")
    Observable<BaseCallbackData> submitExpense(@Header("Authorization") String token,
                                               @Field("sign") String sign,
                                               @Field("title") String title,
                                               @Field("cost") String cost,
                                               @Field("img") String img,
                                               @Field("remark") String remark,
                                               @Field("timestamp") String timestamp);

    /**
     * 公司信息
     */
    @POST("company/show")
    Observable<CompanyShowBean> getCompanyInfo(@Header("Authorization") String token);

    /**
     * 任务列表
     */
    @POST("client/task/list")
    Observable<TaskListBean> getTaskList(@Header("Authorization") String token);

    /**
     * 删除任务
     */
    @FormUrlEncoded
    @POST("client/task/delete")
    Observable<BaseCallbackData> deleteTask(@Header("Authorization") String token,
                                            @Field("sign") String sign,
                                            @Field("id") String id,
                                            @Field("timestamp") String timestamp);

    /**
     * 添加任务
     */
    @FormUrlEncoded
    @POST("client/task")
    Observable<BaseCallbackData> addTask(@Header("Authorization") String token,
                                         @Field("sign") String sign,
                                         @Field("title") String title,
                                         @Field("content") String content,
                                         @Field("address") String address,
                                         @Field("start_time") String startTime,
                                         @Field("end_time") String endTime,
                                         @Field("timestamp") String timestamp);
}
