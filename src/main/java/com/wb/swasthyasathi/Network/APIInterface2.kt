/*
 * Declares HTTP endpoints as a Retrofit service interface; each method maps to a path under the
 * base URL of the Retrofit instance that creates it. Arguments go out as query parameters, form
 * fields, multipart parts and an Authorization header. Every method except authentication,
 * Register and HospitalLogin takes that header. Results are raw String bodies or typed model
 * classes, so the Retrofit instance needs converters for both. Each method returns a Call that
 * sends nothing until it is executed or enqueued.
 */
package com.wb.swasthyasathi.Network

import com.wb.swasthyasathi.models.DoctorDetailsResponse
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.SimpleResponse2
import com.wb.swasthyasathi.models.docperformance.GetFinancialYears
import com.wb.swasthyasathi.models.docperformance.perf.GetDoctorHospCasePerformance
import com.wb.swasthyasathi.models.docregister.DoctorRegistrationResponse
import com.wb.swasthyasathi.models.doctordetails.GetDoctorsDetails
import com.wb.swasthyasathi.models.doctorregistration.GetAllDropdownListValueResponse
import com.wb.swasthyasathi.models.hospitalattached.HospitalAttachedResponse
import com.wb.swasthyasathi.models.hospitallogin.GetDoctorsListByHospitalCodeResponse
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalLoginResponse
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.otpatient.GetOTPatientList
import com.wb.swasthyasathi.models.hosplatlng.GetHospitalLatLong
import com.wb.swasthyasathi.models.validateregister.ValidateRegisterResponse
import com.wb.swasthyasathi.models.validateurn.GetValidateUrnResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface APIInterface2 {

    /**
     * Sends macid only in the query string, with no Authorization header, and reads the reply as a
     * String.
     */
    @POST("Userlogin/OpenApp")
    fun authentication(@Query("macid") macid: String): Call<String>

    @POST("register")
    @FormUrlEncoded
    fun Register(@Field("email") email: String): Call<String>

    @GET("Hospital/GetHospitalForDropdown")
    fun GetHospitalForDropdown(@Header("Authorization") bearerAuthorization: String): Call<String>

    @GET("Hospital/GetHospitalDetails")
    fun getHospitalDetails(@Header("Authorization") bearerAuthorization: String): Call<String>

    /**
     * Unlike the String endpoints around it, this one is parsed straight into GetHospitalLatLong.
     */
    @GET("Hospital/GetHospitalLatLongByHospitalCode")
    fun GetHospitalLatLongByHospitalCode(
        @Header("Authorization") bearerAuthorization: String,
        @Query("HospitalCode") hospitalCode: String
    ): Call<GetHospitalLatLong>

    @GET("DashboardDatas/getAppVersion")
    fun GetAppVersion(@Header("Authorization") bearerAuthorization: String): Call<String>

    @GET("FAQ/getFAQs")
    fun GetFAQList(@Header("Authorization") bearerAuthorization: String): Call<String>

    /**
     * The server sees the query key "vaersionnumber", spelled as in the annotation, not the Kotlin
     * parameter name.
     */
    @POST("DashboardDatas/updateAppVersion")
    fun UpdateAppVersion(@Header("Authorization") bearerAuthorization: String, @Query("vaersionnumber") versionnumber: String): Call<String>

    @GET("RTI/getRTI")
    fun GetRTIList(@Header("Authorization") bearerAuthorization: String): Call<String>


    @GET("GallaryImages/getGallaryImages")
    fun GetGallaryImages(@Header("Authorization") bearerAuthorization: String): Call<String>

    @GET("GallaryImages/getGallaryVideo")
    fun GetGallaryVideos(@Header("Authorization") bearerAuthorization: String): Call<String>


    @GET("HospitalDoctor/GetDoctorRegistrationLUMbApp")
    fun GetAllListvaluesForDocReg(
        @Header("Authorization") bearerAuthorization: String
    ): Call<GetAllDropdownListValueResponse>

    /**
     * The value to check goes in the query string of a POST; the result comes back as
     * SimpleResponse2, like the Aadhaar check below.
     */
    @POST("HospitalDoctor/GetDoctorMCIRegNoValidationMbApp")
    fun ValidateDoctorsMCI(
        @Header("Authorization") bearerAuthorization: String,
        @Query("MCIRegNo") MCIRegNo: String
    ): Call<SimpleResponse2>

    @POST("HospitalDoctor/GetDoctorAadhaarNoValidationMbApp")
    fun ValidateDoctorsAdhar(
        @Header("Authorization") bearerAuthorization: String,
        @Query("AadhaarNo") AadhaarNo: String
    ): Call<SimpleResponse2>

    /**
     * Removing and adding a hospital link both identify it by Aadhaar number and hospital code;
     * adding also sends CurrentDesignation.
     */
    @POST("HospitalDoctor/RemoveHospitalAttachedMbApp")
    fun RemoveHospitalAttached(
        @Header("Authorization") bearerAuthorization: String,
        @Query("AadhaarNo") AadhaarNo: String,
        @Query("HospitalCode") HospitalCode: String
    ): Call<SimpleResponse2>

    @POST("HospitalDoctor/AddHospitalAttachedMbApp")
    fun AddHospitalAttached(
        @Header("Authorization") bearerAuthorization: String,
        @Query("AadhaarNo") AadhaarNo: String,
        @Query("HospitalCode") HospitalCode: String,
        @Query("CurrentDesignation") CurrentDesignation: String
    ): Call<SimpleResponse2>


    /**
     * All seven parameters are non-null Strings, so every key is always sent; an empty string goes
     * out as a key with an empty value.
     */
    @POST("HospitalDoctor/GetDoctorAadhaarOrMCIRegOrMobileOrEmailValidationMbApp")
    fun ValidateRegisterNewDoctor(
        @Header("Authorization") bearerAuthorization: String,
        @Query("MCIRegNo") MCIRegNo: String,
        @Query("AadhaarNo") AadhaarNo: String,
        @Query("MobileNo") MobileNo: String,
        @Query("EmailID") EmailID: String,
        @Query("StateCode") StateCode: String,
        @Query("RegType") RegType: String
    ): Call<ValidateRegisterResponse>


    /**
     * The URN number is posted as a query parameter, and the matching patient details come back as
     * GetValidateUrnResponse.
     */
    @POST("HospitalPatient/HospitalPatientDetailsByUrnNo")
    fun ValidateURN(
        @Header("Authorization") bearerAuthorization: String,
        @Query("UrnNo") UrnNo: String
    ): Call<GetValidateUrnResponse>

    @GET("HospitalDoctor/GetDoctorProfileMbApp")
    fun GetDoctorDetails(
        @Header("Authorization") bearerAuthorization: String,
        @Query("AadhaarNo") AadhaarNo: String
    ): Call<GetDoctorsDetails>

    /**
     * Text fields go in the query string, and only the two images are multipart parts. Retrofit
     * skips a null part, and OkHttp rejects a multipart body with no parts, so at least one image
     * must be non-null.
     */
    @Multipart
    @POST("HospitalDoctor/UpdateDoctorRegistrationMbApp")
    fun UpdateDoctorRegistration(
        @Header("Authorization") bearerAuthorization: String,
        @Query("MCIRegNo") MCIRegNo: String,
        @Query("LatestQualification") LatestQualification: String,
        @Query("SpicilityOfTheDocteor") SpicilityOfTheDocteor: String,
        @Query("HospitalName") HospitalName: String,
        @Query("CurrentDesignation") CurrentDesignation: String,
        @Query("PANNumber") PANNumber: String,
        @Part mciimage: MultipartBody.Part?,
        @Part panimage: MultipartBody.Part?
    ): Call<SimpleResponse>


    /**
     * Uses the same path as UpdateDoctorRegistration, but without multipart: every field is in the
     * query string and the POST body is empty.
     */
    @POST("HospitalDoctor/UpdateDoctorRegistrationMbApp")
    fun UpdateDoctorRegistrationNew(
        @Header("Authorization") bearerAuthorization: String,
        @Query("FirstName") FirstName: String,
        @Query("MiddleName") MiddleName: String,
        @Query("LastName") LastName: String,
        @Query("AadhaarNo") AadhaarNo: String,
        @Query("MCIRegNo") MCIRegNo: String,
        @Query("StateCode") StateCode: String,
        @Query("MobileNo") MobileNo: String,
        @Query("EmailID") EmailID: String,
        @Query("PANNumber") PANNumber: String,
        @Query("LatestQualification") LatestQualification: String,
        @Query("SpicilityOfTheDocteor") SpicilityOfTheDocteor: String
    ): Call<SimpleResponse>


    /**
     * The OTP is checked against the MCI number and the mobile number, both sent with it.
     */
    @POST("HospitalDoctor/ValidateOTPDoctorRegistrationMbApp")
    fun ValidateOTPDoctorsReg(
        @Header("Authorization") bearerAuthorization: String,
        @Query("MCIRegNo") MCIRegNo: String,
        @Query("MobileNo") MobileNo: String,
        @Query("OTP_MbApp") OTP_MbApp: String
    ): Call<SimpleResponse2>

    /**
     * Every registration field, including PassdPIN, is sent in the URL query string.
     */
    @POST("HospitalDoctor/DoctorRegistrationMbApp")
    fun RegisterNewDoctor(
        @Header("Authorization") bearerAuthorization: String,
        @Query("FirstName") FirstName: String,
        @Query("MiddleName") MiddleName: String,
        @Query("LastName") LastName: String,
        @Query("MCIRegNo") MCIRegNo: String,
        @Query("MobileNo") MobileNo: String,
        @Query("EmailID") EmailID: String,
        @Query("StateCode") StateCode: String,
        @Query("AadhaarNo") AadhaarNo: String,
        @Query("PassdPIN") PassdPIN: String
    ): Call<DoctorRegistrationResponse>

    /**
     * Looks the doctor up by Doctor_id, whereas GetDoctorDetails uses the Aadhaar number.
     */
    @GET("HospitalDoctor/GetDoctorDetailsLUMbApp")
    fun GetDoctorDetailsx(
        @Header("Authorization") bearerAuthorization: String,
        @Query("Doctor_id") Doctor_id: String
    ): Call<DoctorDetailsResponse>

    @GET("HospitalDoctor/GetAllFinYearDoctorProfileMbApp")
    fun GetFinancialYear(
        @Header("Authorization") bearerAuthorization: String,
        @Query("AadhaarNo") AadhaarNo: String
    ): Call<GetFinancialYears>

    /**
     * FinancialYear is nullable; Retrofit leaves a null query parameter out of the URL entirely.
     */
    @GET("HospitalDoctor/GetDoctorWiseHospitalCasePerformanceMbApp")
    fun GetDoctorWiseHospitalCasePerformance(
        @Header("Authorization") bearerAuthorization: String,
        @Query("FinancialYear") FinancialYear: String?,
        @Query("AadhaarNo") AadhaarNo: String
    ): Call<GetDoctorHospCasePerformance>

    @GET("HospitalDoctor/GetHospitalAttachedMbApp")
    fun GetHospitalAttached(
        @Header("Authorization") bearerAuthorization: String,
        @Query("AadhaarNo") AadhaarNo: String
    ): Call<HospitalAttachedResponse>

    /**
     * Sends LoginID and Password as form fields in the body, with no Authorization header.
     */
    @FormUrlEncoded
    @POST("Userlogin/HospitalLogin")
    fun HospitalLogin(
        @Field("LoginID") LoginID: String,
        @Field("Password") Password: String
    ): Call<HospitalLoginResponse>

    /**
     * Posts the hospital code in the query string and returns the hospital's doctor list as
     * GetDoctorsListByHospitalCodeResponse.
     */
    @POST("HospitalPatient/AllDoctorAvailableAtHospital")
    fun GetDoctorsListByHospitalCode(
        @Header("Authorization") bearerAuthorization: String,
        @Query("HospitalCode") HospitalCode: String
    ): Call<GetDoctorsListByHospitalCodeResponse>

    /**
     * A null URNNO or Patient_Id is left out of the query, while the assignment flag, doctor, date
     * and time are always sent.
     */
    @POST("HospitalPatient/OTPatientInHospitalAssignedMbApp")
    fun UpdateOrAssignOTPatientToDoctor(
        @Header("Authorization") bearerAuthorization: String,
        @Query("URNNO") URNNO: String?,
        @Query("Hospitalcode") Hospitalcode: String,
        @Query("Patient_Id") Patient_Id: String?,
        @Query("IsAssigned") IsAssigned: String,
        @Query("AssignedDoctor") AssignedDoctor: String,
        @Query("AssignedDate") AssignedDate: String,
        @Query("AssignedTime") AssignedTime: String
    ): Call<SimpleResponse>


    /**
     * The single image part is nullable; a null image leaves the multipart body with no parts,
     * which OkHttp rejects.
     */
    @Multipart
    @POST("HospitalPatient/OTPatientInHospitalMbApp")
    fun addPatientImage(
        @Header("Authorization") bearerAuthorization: String,
        @Query("URNNO") URNNO: String,
        @Query("Patient_Id") Patient_Id: String,
        @Query("DeviceLatitude") DeviceLatitude: String,
        @Query("DeviceLongitude") DeviceLongitude: String,
        @Part image: MultipartBody.Part?
    ): Call<SimpleResponse>

    /**
     * Returns the OT patient list for one hospital code as GetOTPatientList.
     */
    @POST("HospitalPatient/AllOTPatientInHospital")
    fun GetAllOTPatientInHospital(
        @Header("Authorization") bearerAuthorization: String,
        @Query("HospitalCode") HospitalCode: String
    ): Call<GetOTPatientList>


}
