/*
 * Declares the Retrofit service for the app's backend. Each method builds a form-encoded POST to a
 * PHP script path, resolved against the Retrofit base URL, and sends every argument as a string
 * field. Several methods share one script, such as api.php, customjob.php, bookingController.php,
 * catlog_api.php and chatController.php, and differ only in the name of their first field and the
 * fields that follow. Each method returns a Call that has not been sent yet, and its body is
 * converted into the named response class. Nothing goes out until the caller executes or enqueues
 * that Call, and one Call instance can run only once.
 */
package com.dalnorix.dalnorix.ApiInterface;

import com.dalnorix.dalnorix.ApiResponse.AddSubServiceDescriptionResponse;
import com.dalnorix.dalnorix.ApiResponse.BookConfirmResponse;
import com.dalnorix.dalnorix.ApiResponse.BookingAddReasponse;
import com.dalnorix.dalnorix.ApiResponse.BookingCancelResponse;
import com.dalnorix.dalnorix.ApiResponse.BookingListMechanicServiceResponse;
import com.dalnorix.dalnorix.ApiResponse.CarMechanicRegistrationResponse;
import com.dalnorix.dalnorix.ApiResponse.CarModelResponse;
import com.dalnorix.dalnorix.ApiResponse.CarOwnerRegistrationResponse;
import com.dalnorix.dalnorix.ApiResponse.CatalogStatusChangeResponse;
import com.dalnorix.dalnorix.ApiResponse.ChangeCarModelResponse;
import com.dalnorix.dalnorix.ApiResponse.CommonResponse;
import com.dalnorix.dalnorix.ApiResponse.GetBrandResponse;
import com.dalnorix.dalnorix.ApiResponse.GetCustomJobResponse;
import com.dalnorix.dalnorix.ApiResponse.GetchatCarownerlisrreasponse;
import com.dalnorix.dalnorix.ApiResponse.GetchatMechaniclistReasponse;
import com.dalnorix.dalnorix.ApiResponse.LoginResponse;
import com.dalnorix.dalnorix.ApiResponse.MechanicResponse;
import com.dalnorix.dalnorix.ApiResponse.MechanicServiceListResponse;
import com.dalnorix.dalnorix.ApiResponse.PickupDetailResponse;
import com.dalnorix.dalnorix.ApiResponse.ReviewReasponse;
import com.dalnorix.dalnorix.ApiResponse.ServiceBookResponse;
import com.dalnorix.dalnorix.ApiResponse.ServiceResponse;
import com.dalnorix.dalnorix.ApiResponse.SubServiceResponse;
import com.dalnorix.dalnorix.ApiResponse.ViewChatResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit.create builds the implementation at runtime from these annotations. Renaming a Java
 * method or parameter changes nothing on the wire, but editing a path or field string changes what
 * the server receives.
 */
public interface APIInterface
{

    /**
     * Posts the ServiceBook field with the car owner id to bookingController.php, the script that
     * the add, delete, pickup, confirmation, transaction and delivery calls below also use.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<ServiceBookResponse> SERVICEBOOKDETAILS(@Field("ServiceBook") String ServiceBook,
                                                        @Field("carowner_id") String carowner_id);

    /**
     * Posts the getallcustomjobs field with one mechanic id to customjob.php. That script also
     * takes the accept, reject and create calls, and only their first field names differ.
     */
    @FormUrlEncoded
    @POST("customjob.php")
    public Call<GetCustomJobResponse> GET_CUSTOM_JOB_RESPONSE_CALL(@Field("getallcustomjobs") String getallcustomjobs,
                                                         @Field("mechanic_id") String mechanic_id);


    /**
     * Takes the mechanic id before the custom job id, which is the reverse of the reject call
     * below. Callers must follow each signature rather than assume one order for both.
     */
    @FormUrlEncoded
    @POST("customjob.php")
    public Call<CommonResponse> ACCEPT_CUSTOM_JOB_RESPONSE(@Field("acceptJob") String acceptJob,
                                                           @Field("mechanic_id") String mechanic_id,
                                                           @Field("custom_job_id") String custom_job_id);

    /**
     * Here the custom job id comes first and the mechanic id second. Passing the two values in the
     * accept call's order would swap them in the request body.
     */
    @FormUrlEncoded
    @POST("customjob.php")
    public Call<CommonResponse> REMOVE_CUSTOM_JOB_RESPONSE(@Field("rejectJob") String rejectJob,
                                                           @Field("custom_job_id") String custom_job_id,
                                                           @Field("mechanic_id") String mechanic_id);


    /**
     * The value is sent under the field "brand", which selects the brand list.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<GetBrandResponse> GET_BRAND_RESPONSE_CALL(@Field("brand") String brand);


    /**
     * brand_id is passed as a string like every field in this interface, so the caller must
     * convert a numeric id before calling.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<CarModelResponse> CAR_MODEL_RESPONSE_CALL(@Field("car_model") String car_model,
                                                          @Field("brand_id") String brand_id);

    /**
     * Posts to catlog_api.php, the script shared with the sub-service list, catalog status change
     * and general catalog calls.
     */
    @FormUrlEncoded
    @POST("catlog_api.php")
    public Call<MechanicServiceListResponse> MECHANIC_SERVICE_LIST_RESPONSE_CALL(@Field("Get_mechanicServiceList") String Get_mechanicServiceList,
                                                                                 @Field("mechanic_id") String mechanic_id);


    /**
     * Sends the mechanic, service and booking ids together with the SubServiceList field. The
     * order of the arguments is the order in which the fields are written into the body.
     */
    @FormUrlEncoded
    @POST("catlog_api.php")
    public Call<BookingListMechanicServiceResponse> BOOKING_LIST_MECHANIC_SERVICE_RESPONSE_CALL(@Field("SubServiceList") String SubServiceList,
                                                                                 @Field("mechanic_id") String mechanic_id,
                                                                                                @Field("service_id") String service_id,
                                                                                                @Field("booking_id") String booking_id
    );

    /**
     * No field carries a status value. Only the updateCatalogStatus field and the mechanic and
     * service ids are sent.
     */
    @FormUrlEncoded
    @POST("catlog_api.php")
    public Call<CatalogStatusChangeResponse> CATALOG_STATUS_CHANGE_RESPONSE_CALL(@Field("updateCatalogStatus") String updateCatalogStatus,
                                                                                 @Field("mechanic_id") String mechanic_id,
                                                                                 @Field("service_id") String service_id
    );

    /**
     * Sends the new brand and model under names ending in _update. These differ from
     * car_brand_name and car_model_reg, which the car owner registration uses for the same values.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<ChangeCarModelResponse> CHANGE_CAR_MODEL_RESPONSE_CALL(@Field("ChangeCarModel") String ChangeCarModel,
                                                                       @Field("carowner_id") String carowner_id,
                                                                         @Field("car_brand_name_update") String car_brand_name_update,
                                                                         @Field("car_model_update") String car_model_update

    );


    /**
     * Posts to api.php rather than catlog_api.php, keyed by mechanic, service and sub-service ids.
     * The price goes as text, in whatever format the caller passes.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<AddSubServiceDescriptionResponse> ADD_SUB_SERVICE_DESCRIPTION_RESPONSE_CALL(@Field("Register_SubService_Description") String Register_SubService_Description,
                                                                    @Field("mechanic_id") String mechanic_id,
                                                                    @Field("service_id") String service_id,
                                                                          @Field("sub_service_id") String sub_service_id,
                                                                          @Field("sub_service_desc") String sub_service_desc,
                                                                          @Field("sub_service_price") String sub_service_price
    );


    /**
     * Returns the same SubServiceResponse type as SUB_SERVICE_RESPONSE_CALL but comes from
     * catlog_api.php under the General_catlog field, so both results parse into one class.
     */
    @FormUrlEncoded
    @POST("catlog_api.php")
    public Call<SubServiceResponse> GENERAL_CATLOG(@Field("General_catlog") String General_catlog,
                                                   @Field("service_id") String service_id);

    /**
     * booking_date and sub_service_price are plain strings, and no date or number format is
     * applied here. Mechanic, service and car owner ids travel in the same request.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<BookingAddReasponse> ADD_BOOKING(@Field("insertBookService") String insertBookService,
                                                 @Field("mechanic_id") String mechanic_id,
                                                 @Field("service_id") String service_id,
                                                 @Field("carowner_id") String carowner_id,
                                                 @Field("booking_date") String booking_date,
                                                 @Field("sub_service_price") String sub_service_price,
                                                 @Field("sub_service_id") String sub_service_id

    );

    /**
     * Sends no mechanic or car owner id, and its fields come in a different order from
     * ADD_BOOKING. Each argument must be matched to this signature.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<BookingCancelResponse> DELETE_BOOKING(@Field("deleteBookService") String deleteBookService,
                                                      @Field("service_id") String service_id,
                                                      @Field("sub_service_price") String sub_service_price,
                                                      @Field("sub_service_id") String sub_service_id,
                                                      @Field("booking_id") String booking_id

    );


    /**
     * Sends the mechanic id as the only value besides the getPickupDetails field.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<PickupDetailResponse> PICKUP_DETAIL_RESPONSE_CALL(@Field("getPickupDetails") String getPickupDetails,
                                                                  @Field("mechanic_id") String mechanic_id

    );

    /**
     * Sends only the booking id beside the getBookingDetails field, with no user id.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<BookConfirmResponse> BOOK_CONFIRM_RESPONSE_CALL(@Field("getBookingDetails") String getBookingDetails,
                                                                @Field("booking_id") String booking_id

    );




    /**
     * The value is sent as "get_service".
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<ServiceResponse> SERVICE_RESPONSE_CALL(@Field("get_service") String get_service
    );


    /**
     * Shares ServiceResponse with SERVICE_RESPONSE_CALL but uses a different first field and adds
     * a mechanic id, so both results parse through one class.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<ServiceResponse> SELECTED_SERVICE_RESPONSE_CALL(@Field("get_Selectedservice_mechanic") String get_Selectedservice_mechanic,
                                                               @Field("mechanic_id") String mechanic_id
    );



    /**
     * Posts to api.php under Sub_activity_get. GENERAL_CATLOG reaches catlog_api.php instead and
     * returns the same response type.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<SubServiceResponse> SUB_SERVICE_RESPONSE_CALL(@Field("Sub_activity_get") String Sub_activity_get,
                                                              @Field("service_id") String service_id);

    /**
     * serviceList is a single string field, and the mechanic registration call uses the same field
     * name. Any list of services must be joined into one value by the caller.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<MechanicResponse> MECHANIC_RESPONSE_CALL(@Field("get_mechanicList") String get_mechanicList,
                                                         @Field("serviceList") String serviceList);

    /**
     * Sends thirteen fields, among them latitude and longitude as strings and the device's
     * fcm_token. The order of the arguments fixes which value lands in which field.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<CarMechanicRegistrationResponse> CAR_MECHANIC_REGISTRATION_RESPONSE_CALL(@Field("mechanicRegistration") String mechanicRegistration,
                                                                                         @Field("first_name") String first_name,
                                                                                         @Field("last_name") String last_name,
                                                                                         @Field("mobile_number") String mobile_number,
                                                                                         @Field("shop_name") String shop_name,
                                                                                         @Field("shop_address") String shop_address,
                                                                                         @Field("latitude") String latitude,
                                                                                         @Field("longitude") String longitude,
                                                                                         @Field("email") String email,
                                                                                         @Field("password") String password,
                                                                                         @Field("serviceList") String serviceList,
                                                                                         @Field("paypal_acc_number") String paypal_acc_number,
                                                                                         @Field("fcm_token") String fcm_token);

    /**
     * The phone number goes under mobile here but under mobile_number for mechanics. The last
     * service date, last service distance and both service periods are sent as unparsed strings.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<CarOwnerRegistrationResponse> CAR_OWNER_REGISTRATION_RESPONSE_CALL(@Field("carowner_Registration") String carowner_Registration,
                                                                                   @Field("first_name") String first_name,
                                                                                   @Field("last_name") String last_name,
                                                                                   @Field("car_brand_name") String car_brand_name,
                                                                                   @Field("car_model_reg") String car_model_reg,
                                                                                   @Field("mobile") String mobile,
                                                                                   @Field("password") String password,
                                                                                   @Field("email") String email,
                                                                                   @Field("address") String address,
                                                                                   @Field("car_number") String car_number,
                                                                                   @Field("car_last_service_date") String car_last_service_date,
                                                                                   @Field("car_last_service_kms") String car_last_service_kms,
                                                                                   @Field("service_period_bymonth") String service_period_bymonth,
                                                                                   @Field("service_period_bykm") String service_period_bykm,
                                                                                   @Field("fcm_token") String fcm_token);

    /**
     * Sends the login identifier under the field name Key, together with password, role and
     * fcm_token. Both registration calls also send an fcm_token field.
     */
    @FormUrlEncoded
    @POST("api.php")
    public Call<LoginResponse> LOGIN_RESPONSE_CALL(@Field("Login") String Login,
                                                 @Field("Key") String Key,
                                                 @Field("password") String password,
                                                 @Field("role") String role,
                                                   @Field("fcm_token") String fcm_token);


    /**
     * The owner id goes under car_ownerid, which is spelled differently from carowner_id and
     * car_owner_id elsewhere in this interface. review_rate is sent as a string.
     */
    @FormUrlEncoded
    @POST("reviewController.php")
    public Call<CommonResponse> INSERT_REVIEWS(@Field("insertReview") String insertReview,
                                                @Field("review_message") String review_message,
                                                 @Field("review_rate") String review_rate,
                                                 @Field("car_ownerid") String car_ownerid,
                                                @Field("mechanic_id") String mechanic_id);

    /**
     * Reads from reviewController.php, the same script that INSERT_REVIEWS posts to, with the
     * mechanic id as the only key.
     */
    @FormUrlEncoded
    @POST("reviewController.php")
    public Call<ReviewReasponse>  GETREVIEW(@Field("GetMechanicReview") String GetMechanicReview,
    @Field("mechanic_id") String mechanic_id);

    /**
     * Both participant ids go with every message, along with a separate send_by field and the
     * message text.
     */
    @FormUrlEncoded
    @POST("chatController.php")
    public Call<CommonResponse> SEND_MESSAGE(@Field("chatMsgMec") String chatMsgMec,
                                               @Field("mechanic_id") String mechanic_id,
                                               @Field("carowner_id") String carowner_id,
                                               @Field("message") String message,
                                                @Field("send_by") String send_by);

    /**
     * Takes the car owner id under car_owner_id, while SEND_MESSAGE and VIEW_CHAT_RESPONSE_CALL
     * name that id carowner_id.
     */
    @FormUrlEncoded
    @POST("chatController.php")
    public Call<GetchatMechaniclistReasponse>  GET_CHAT_MECHANIC_LIST(@Field("mechanicList") String mechanicList,
                                                          @Field("car_owner_id") String car_owner_id);

    /**
     * Mirrors the call above for the mechanic side, keyed by mechanic_id under the carOwnerList
     * field.
     */
    @FormUrlEncoded
    @POST("chatController.php")
    public Call<GetchatCarownerlisrreasponse>  GET_CHAT_CAROWNER_LIST(@Field("carOwnerList") String carOwnerList,
                                                                      @Field("mechanic_id") String mechanic_id);

    /**
     * Sends the chatView field with both the mechanic id and the car owner id.
     */
    @FormUrlEncoded
    @POST("chatController.php")
    public Call<ViewChatResponse>  VIEW_CHAT_RESPONSE_CALL(@Field("chatView") String chatView,
                                                          @Field("mechanic_id") String mechanic_id,
                                                           @Field("carowner_id") String carowner_id);


    /**
     * The parameter is named CustomJobTitle but the field sent is custom_job_title. The
     * description field is spelled custom_job_discription, and that exact spelling goes into the
     * body.
     */
    @FormUrlEncoded
    @POST("customjob.php")
    public Call<CommonResponse>  CREATE_CUSTOM_JOB_RESPONSE(@Field("CustomJobCreate") String CustomJobCreate,
                                                            @Field("car_owner_id") String car_owner_id,
                                                            @Field("custom_job_title") String CustomJobTitle,
                                                            @Field("custom_job_discription") String custom_job_discription,
                                                            @Field("latitude") String latitude,
                                                            @Field("longitude") String longitude);

    /**
     * Posts thirteen string fields in one request, combining payment data with pickup and car
     * details. The amount and status are passed as text, so the caller handles any formatting.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<CommonResponse>  ADD_TRANSACTION(@Field("transaction_booking") String transaction_booking,
                                                            @Field("transaction_no") String transaction_no,
                                                            @Field("booking_id") String booking_id,
                                                            @Field("booking_no") String booking_no,
                                                            @Field("payment_mode") String payment_mode,
                                                            @Field("transaction_amount") String transaction_amount,
                                                            @Field("payment_status") String payment_status,
                                                            @Field("pick_up_date") String pick_up_date,
                                                            @Field("pick_up_time") String pick_up_time,
                                                            @Field("pick_up_address") String pick_up_address,
                                                            @Field("car_number") String car_number,
                                                            @Field("brand_name") String brand_name,
                                                            @Field("model_name") String model_name);

    /**
     * Sends the booking id under bookingId in camel case, unlike the booking_id field used by the
     * other booking calls.
     */
    @FormUrlEncoded
    @POST("bookingController.php")
    public Call<CommonResponse>  DELIVER_CAR(@Field("DeliverCar") String DeliverCar,
                                             @Field("bookingId") String bookingId);
}
