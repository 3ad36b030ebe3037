/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. Each annotated
 * method becomes a Call whose path is resolved against the base URL of the Retrofit instance that
 * builds the service, and whose response body is parsed into the declared model. Every call except
 * the three posting to Userlogin/Login, AccountInformationLogin and Userlogin/DoctorLogin takes an
 * Authorization header value, which the caller supplies each time. @Query parameters go into the
 * URL. @Field parameters go into a form-encoded body, which Retrofit accepts only on methods also
 * marked @FormUrlEncoded. Nothing is sent until the caller executes or enqueues the returned Call.
 */
package com.example.kamal.myapplication.network

import com.wb.swasthyasathi.models.PackageModel
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.SliderResponse
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.TAPListModel
import com.wb.swasthyasathi.models.aboutscheme.AboutSchemeResponse
import com.wb.swasthyasathi.models.accounts.accountsLoginResponse
import com.wb.swasthyasathi.models.accounts.basic.HospitalbasicInformationResponse
import com.wb.swasthyasathi.models.accounts.claims.ClaimResponse
import com.wb.swasthyasathi.models.accounts.griev.grivanceResponse
import com.wb.swasthyasathi.models.accounts.preauth.preAuthResponse
import com.wb.swasthyasathi.models.accounts.triggers.triggerResponse
import com.wb.swasthyasathi.models.activehospital.GetBlockResponse
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.activehospital.GetMunicipalityResponse
import com.wb.swasthyasathi.models.activehospital.GetWardResponse
import com.wb.swasthyasathi.models.activehospital.GradeResponse
import com.wb.swasthyasathi.models.activehospital.hospitalactive.GetActiveHospitalsResponse
import com.wb.swasthyasathi.models.cardbalance.CardbalanceResponse
import com.wb.swasthyasathi.models.doctorlogin.DoctorLoginResponse
import com.wb.swasthyasathi.models.doctors.GetDoctorlistResponse
import com.wb.swasthyasathi.models.enrollmentverification.EnrollmentVerificationStatusResponse
import com.wb.swasthyasathi.models.feedback.GetCatchaResponse
import com.wb.swasthyasathi.models.feedback.GetFeedbackListResponse
import com.wb.swasthyasathi.models.hospitaldetailModel.HospitaldetailsResponse
import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityListResponse
import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityTypeResponse
import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceDetailsResposnse
import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceTypeResponse
import com.wb.swasthyasathi.models.hospregcheck.HospitalRegCheckResponse
import com.wb.swasthyasathi.models.keyfunc.GetKeyFuctionariesdatas
import com.wb.swasthyasathi.models.loginModel
import com.wb.swasthyasathi.models.nearbyhosp.NearbyHospitalResponse
import com.wb.swasthyasathi.models.notice.NoticeResponse
import com.wb.swasthyasathi.models.packagemodule.PackageListImplantIdResponse
import com.wb.swasthyasathi.models.packagemodule.PackageListResponse
import com.wb.swasthyasathi.models.rti.RtiResponse
import com.wb.swasthyasathi.models.speciality.GetDoctorSpecialityList
import com.wb.swasthyasathi.models.teams.DepartmentResponse
import com.wb.swasthyasathi.models.teams.UsersByDepartmentResponse
import com.wb.swasthyasathi.models.visionmision.VisionMissionResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The methods have no bodies, so every request detail comes from the annotations: the HTTP verb,
 * the relative path and the key under which each argument is sent.
 */
interface APIInterface {
    /**
     * This form-encoded POST has no Authorization header. For example, username "a" and password
     * "b" go in the body as Username=a&Password=b, with Retrofit URL-encoding each value.
     */
    @FormUrlEncoded
    @POST("Userlogin/Login")
    fun login2MVVM(@Field("Username") username: String, @Field("Password") password: String): Call<loginModel>

    /**
     * This call takes only the header and sends no query values, so every call with the same
     * header asks for the same resource.
     */
    @GET("DashboardDatas/getDashboardDatas")
    fun getDashBoardData(@Header("Authorization") auth: String): Call<SliderResponse>

    @GET("GetStateApi/GetStates")
    fun getStates(@Header("Authorization") auth: String): Call<StateModel>

    @GET("OurTeam/getContactType")
    fun GetContactType(@Header("Authorization") auth: String): Call<DepartmentResponse>

    /**
     * Type_Id is nullable. When it is null, Retrofit leaves the parameter out of the URL instead
     * of sending an empty value.
     */
    @GET("OurTeam/getuserlistbyDepartment")
    fun GetUserByContact(@Header("Authorization") auth: String, @Query("Type_Id") Type_Id: String?): Call<UsersByDepartmentResponse>

    /**
     * This is a POST, yet it sends neither form fields nor query values; the header is the only
     * input.
     */
    @POST("Hospital/Hospital_GradeForDropdown")
    fun GetGrade(@Header("Authorization") auth: String): Call<GradeResponse>

    /**
     * This call sends only the header, and the dropdown list comes back whole, with no paging
     * parameters.
     */
    @GET("Hospital/GetHospitalFacilityForDropdown")
    fun GetHospFacilityTypes(@Header("Authorization") auth: String): Call<HospitalFacilityTypeResponse>

    @GET("Hospital/GetHospitalServiceTypeForDropdown")
    fun GetHospServiceTypes(@Header("Authorization") auth: String): Call<HospitalServiceTypeResponse>

    @GET("Hospital/GetDoctorSpicilityList")
    fun GetDoctorSpecialities(@Header("Authorization") auth: String): Call<GetDoctorSpecialityList>

    /**
     * URN_Number is nullable. A null value drops the query key, so the request goes out with no
     * card number at all.
     */
    @GET("CardStatus/getSwasthasathiCardBalance")
    fun GetCardbalance(@Header("Authorization") auth: String, @Query("URN_Number") URN_Number: String?): Call<CardbalanceResponse>

    /**
     * Unlike GetCardbalance, both district_code and URN_Number are non-null here, so every request
     * carries both query keys.
     */
    @GET("CardStatus/getEnrollmentVerificationStatus")
    fun GetURNverify(@Header("Authorization") auth: String, @Query("district_code") district_code:String,@Query("URN_Number") URN_Number: String): Call<EnrollmentVerificationStatusResponse>

    /**
     * This returns the captcha data. Savefeedback in this interface sends a CAPTCHA query value
     * along with the rest of the form data.
     */
    @GET("FeedBack/GetCAPTCHA")
    fun getCaptcha(@Header("Authorization") auth: String): Call<GetCatchaResponse>

    /**
     * Like the other header-only GETs, this has no paging or filter arguments, so the whole list
     * comes back in one response.
     */
    @GET("Notice/GetNotice")
    fun GetNotice(@Header("Authorization") auth: String): Call<NoticeResponse>

    @GET("RTI/getRTI")
    fun GetRTI(@Header("Authorization") auth: String): Call<RtiResponse>

    @GET("DashboardDatas/getAboutSchemes")
    fun GetAboutScheme(@Header("Authorization") auth: String): Call<AboutSchemeResponse>

    @GET("DashboardDatas/getKeyFunctionarie")
    fun GetKeyFunc(@Header("Authorization") auth: String): Call<GetKeyFuctionariesdatas>

    @GET("DashboardDatas/getMissionVission")
    fun GetMissionVission(@Header("Authorization") auth: String): Call<VisionMissionResponse>

    /**
     * mobileNO is nullable and follows the same rule: when it is null, Retrofit omits the key from
     * the URL.
     */
    @GET("Hospital/getHospitalRegistrationStatus")
    fun GetHospRegStatus(@Header("Authorization") auth: String, @Query("mobileNO") mobileNO: String?): Call<HospitalRegCheckResponse>

    /**
     * ISTPA is sent exactly as the string the caller passes, so the caller decides its format.
     */
    @GET("DashboardDatas/getTPA_ISA_list")
    fun getTPAList(@Header("Authorization") auth: String, @Query("ISTPA") ISTPA: String): Call<TAPListModel>

    /**
     * This is a POST, but every argument, paging included, travels in the query string and not in
     * a body. pageNo and pageSize are strings, so "2" and "20" are sent as &pageNo=2&pageSize=20.
     */
    @POST("PackageDetail/getPackageList")
    fun getPackageList(
            @Header("Authorization") auth: String, @Query("Groupid") Groupid: String,
            @Query("PackageCategoryCode") PackageCategoryCode: String,
            @Query("ImplantsId") ImplantsId: String,
            @Query("pageNo") pageNo: String,
            @Query("pageSize") pageSize: String
    ): Call<PackageListResponse>

    /**
     * This hits the same endpoint with the same query keys as getPackageList; only the model the
     * converter fills differs. If the endpoint's parameters change, both methods must be changed
     * together.
     */
    @POST("PackageDetail/getPackageList")
    fun getPackageListForImplantId(
            @Header("Authorization") auth: String, @Query("Groupid") Groupid: String,
            @Query("PackageCategoryCode") PackageCategoryCode: String,
            @Query("ImplantsId") ImplantsId: String,
            @Query("pageNo") pageNo: String,
            @Query("pageSize") pageSize: String
    ): Call<PackageListImplantIdResponse>

    /**
     * The Kotlin parameter code is sent under the key hospitalcode. The annotation value, not the
     * parameter name, sets the key on the wire.
     */
    @GET("Hospital/GetHospitalDetails")
    fun getHospitalDetails(@Header("Authorization") auth: String, @Query("hospitalcode") code: String): Call<HospitaldetailsResponse>

    /**
     * This takes only the header and returns the package master list used to fill a dropdown.
     */
    @GET("PackageDetail/PackageMasterDropdown")
    fun getPackages(@Header("Authorization") auth: String): Call<PackageModel>

    /**
     * This call has no Authorization header. The Boolean otpLogin is turned into text with
     * toString, so the body contains otpLogin=true or otpLogin=false.
     */
    @FormUrlEncoded
    @POST("HospitalAccountInformation/AccountInformationLogin")
    fun accountsLogin(@Field("userId") userId: String, @Field("registeredMobileNo") registeredMobileNo: String, @Field("genratedOTP") genratedOTP: String,
                         @Field("otpLogin") otpLogin:Boolean): Call<accountsLoginResponse>


    // Active hospital Api's
    @POST("Hospital/getActiveHospitalList")
    fun GetActiveHospitals(@Header("Authorization") auth: String,
                           @Query("state_code") state_code: String, @Query("district_code") district_code: String,
                           @Query("hospitaltype") hospitaltype: String, @Query("hospitalgrade") hospitalgrade: String,
                           @Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String): Call<GetActiveHospitalsResponse>

    /**
     * Districts need no filter. The location calls below need more: GetBlocks takes a state and
     * district code, GetMunicipalitys adds a block code, and GetWards adds a panchayat or town
     * code. Each list call therefore needs the codes chosen at every level above it.
     */
    @GET("District/GetDistricts")
    fun GetDistricts(@Header("Authorization") auth: String): Call<GetDistrictResponse>

    /**
     * The keys Statecode and Distictcode are sent exactly as spelled here. Changing the annotation
     * text changes the query keys the server receives.
     */
    @GET("FeedBack/GetBlockDroupDown")
    fun GetBlocks(@Header("Authorization") auth: String, @Query("Statecode") Statecode: String,
                  @Query("Distictcode") Distictcode: String): Call<GetBlockResponse>

    /**
     * This needs the block code picked from the GetBlocks result, plus the same state and district
     * codes.
     */
    @GET("FeedBack/GetPanchayatTownDroupdown")
    fun GetMunicipalitys(@Header("Authorization") auth: String, @Query("Statecode") Statecode: String,
                          @Query("Distictcode") Distictcode: String, @Query("BlockCode") BlockCode: String): Call<GetMunicipalityResponse>

    /**
     * This is the deepest level: all four codes from the levels above must be passed to get the
     * ward or village list.
     */
    @GET("FeedBack/GetVillageDroupdown")
    fun GetWards(@Header("Authorization") auth: String, @Query("Statecode") Statecode: String,
                 @Query("Distictcode") Distictcode: String, @Query("BlockCode") BlockCode: String,
                 @Query("PanchayatTownCode") PanchayatTownCode: String): Call<GetWardResponse>


    // Get Doctor List
    @POST("Hospital/getDoctorList")
    fun GetDoctors(@Header("Authorization") auth: String,
                   @Query("state_code") state_code: String, @Query("district_code") district_code: String,
                   @Query("hospitaltype") hospitaltype: String, @Query("hospitalCode") hospitalCode: String,
                   @Query("DOCTORNAME") DOCTORNAME: String, @Query("SPICILITYOfTHEDOCTOR") SPICILITYOfTHEDOCTOR: String,
                   @Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String): Call<GetDoctorlistResponse>


    // Hospital Facility Api's
    @POST("Hospital/getHospitalFacilityDetails")
    fun GetFacilityDetails(@Header("Authorization") auth: String,
                           @Query("state_code") state_code: String, @Query("district_code") district_code: String,
                           @Query("hospitaltype") hospitaltype: String, @Query("hospital_facility") hospital_facility: String,
                           @Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String): Call<HospitalFacilityListResponse>


    // Hospital Service Details Api's
    @POST("Hospital/getHospitalServiceDetailsList")
    fun GetServiceDetails(@Header("Authorization") auth: String,
                          @Query("state_code") state_code: String, @Query("district_code") district_code: String,
                          @Query("hospitaltype") hospitaltype: String, @Query("ServiceType") ServiceType: String,
                          @Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String): Call<HospitalServiceDetailsResposnse>

    // Nearest hospital Details Api's
    @GET("Hospital/GetNearestHospitalIsactive")
    fun GetNearestHospitalIsactive(@Header("Authorization") auth: String): Call<SimpleResponse>

    /**
     * Latitude, longitude and distance are plain strings, so the caller sets their format. For
     * example, "10.25", "20.5" and "5" become latitude=10.25&Longitude=20.5&Distance=5. Note the
     * capitalised Longitude and Distance keys.
     */
    @GET("Hospital/GetNearestHospitalBylocation")
    fun GetNearByHospitals(@Header("Authorization") auth: String,
                           @Query("latitude") latitude: String, @Query("Longitude") Longitude: String,
                           @Query("Distance") Distance: String): Call<NearbyHospitalResponse>

    // for doctor login
    @FormUrlEncoded
    @POST("Userlogin/DoctorLogin")
    fun accountsLoginDoc(@Field("AadhaarNo") AadhaarNo: String,@Field("PassPIN") PassPIN:String): Call<DoctorLoginResponse>


    //for accounts section wise
    @FormUrlEncoded
    @POST("HospitalAccountInformation/HospitalbasicInformation")
    fun hopspitalBasic(@Header("Authorization") auth: String, @Field("userId") userId: String,
                                  @Field("registeredMobileNo") registeredMobileNo: String): Call<HospitalbasicInformationResponse>


    /**
     * The body holds the userId, the registered mobile number, the date range, the state and the
     * district. isTotal is a Boolean written as true or false text.
     */
    @FormUrlEncoded
    @POST("HospitalAccountInformation/Total_Preauthorization")
    fun preauthInfo(@Header("Authorization") auth: String, @Field("userId") userId: String,
                                 @Field("registeredMobileNo") registeredMobileNo: String, @Field("dateStart") dateStart: String,
                                 @Field("dateEnd") dateEnd: String, @Field("stateCode") stateCode: String,
                                 @Field("districtCode") districtCode: String,@Field("isTotal") isTotal:Boolean): Call<preAuthResponse>


    /**
     * This posts the same seven values as hopspitalClaim but to the ClaimStatus_SelectedDISTRICT
     * endpoint, and it has no flag field.
     */
    @FormUrlEncoded
    @POST("HospitalAccountInformation/ClaimStatus_SelectedDISTRICT")
    fun hopspitalClaim_old(@Header("Authorization") auth: String, @Field("userId") userId: String,
                     @Field("registeredMobileNo") registeredMobileNo: String, @Field("dateStart") dateStart: String,
                     @Field("dateEnd") dateEnd: String, @Field("stateCode") stateCode: String,
                     @Field("districtCode") districtCode: String): Call<ClaimResponse>

    /**
     * This shares ClaimResponse with hopspitalClaim_old, so both endpoints must return JSON of the
     * same shape. Retrofit adds form fields in parameter order, so flag comes first in the body.
     */
    @FormUrlEncoded
    @POST("HospitalAccountInformation/ClaimStatus_AllDISTRICT_new")
    fun hopspitalClaim(@Header("Authorization") auth: String,@Field("flag") flag:String, @Field("userId") userId: String,
                         @Field("registeredMobileNo") registeredMobileNo: String, @Field("dateStart") dateStart: String,
                         @Field("dateEnd") dateEnd: String, @Field("stateCode") stateCode: String,
                         @Field("districtCode") districtCode: String): Call<ClaimResponse>

    /**
     * grV_FROM_ENTITY and grV_LATEST_STATUS add two filters on top of the common fields: userId,
     * mobile number, dates, state and district. The mixed-case keys are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("HospitalAccountInformation/GrievanceRegistered")
    fun grievancesInfo(@Header("Authorization") auth: String, @Field("userId") userId: String,
                         @Field("registeredMobileNo") registeredMobileNo: String, @Field("dateStart") dateStart: String,
                         @Field("dateEnd") dateEnd: String, @Field("stateCode") stateCode: String,
                         @Field("districtCode") districtCode: String, @Field("grV_FROM_ENTITY") grV_FROM_ENTITY: String,
                         @Field("grV_LATEST_STATUS") grV_LATEST_STATUS: String): Call<grivanceResponse>


    /**
     * This has the same shape as grievancesInfo, with trG_TO_CODE and trG_LATEST_STATUS as the two
     * extra filters. The result is parsed into triggerResponse.
     */
    @FormUrlEncoded
    @POST("HospitalAccountInformation/TriggerRaised")
    fun triggerInfo(@Header("Authorization") auth: String, @Field("userId") userId: String,
                       @Field("registeredMobileNo") registeredMobileNo: String, @Field("dateStart") dateStart: String,
                       @Field("dateEnd") dateEnd: String, @Field("stateCode") stateCode: String,
                       @Field("districtCode") districtCode: String, @Field("trG_TO_CODE") trG_TO_CODE: String,
                       @Field("trG_LATEST_STATUS") trG_LATEST_STATUS: String): Call<triggerResponse>


    // Save Feedback
    @POST("FeedBack/SaveFedback")
    fun Savefeedback(@Header("Authorization") auth: String,
                    @Query("State") state_code: String, @Query("District") district_code: String,
                    @Query("FullName") FullName: String, @Query("MobileNo") MobileNo: String,
                    @Query("CardNo") CardNo: String, @Query("RationCardCategory") RationCardCategory: String,
                    @Query("RationCardCardNo") RationCardCardNo: String, @Query("Question") Question: String,
                    @Query("CAPTCHA") CAPTCHA: String, @Query("BlockCode") BlockCode: String,
                    @Query("PanchayatTownCode") PanchayatTownCode: String, @Query("wardno") wardno: String): Call<SimpleResponse>

    /**
     * MobileNo is non-null, so the key is always present in the URL, and the list returned is tied
     * to that number.
     */
    @GET("FeedBack/GetFeedback")
    fun GetFeedbacks(@Header("Authorization") auth: String, @Query("MobileNo") MobileNo: String): Call<GetFeedbackListResponse>
}
