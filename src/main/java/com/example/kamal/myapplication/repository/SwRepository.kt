/*
 * Wraps the APIInterface endpoints so that each request returns a MutableLiveData that is filled
 * later, when the HTTP exchange ends. Every method takes the same path. It builds an APIInterface
 * from ApiClient.retrofitBuilder and calls one endpoint with the caller's arguments, most of them
 * behind a Bearer authorization header. It then enqueues the call and returns the LiveData while
 * it is still empty. The callback sets the LiveData to the parsed body, or to null on any failure,
 * so each returned LiveData receives at most one value. All methods but one live in the companion
 * object and write to its shared apiInterface field, but no call depends on an earlier call having
 * run.
 */
package com.example.kamal.myapplication.repository

import androidx.lifecycle.MutableLiveData
import com.example.kamal.myapplication.network.APIInterface
import com.example.kamal.myapplication.network.ApiClient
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
import retrofit2.Response

/**
 * Holds one instance method plus a companion of methods that need no SwRepository instance, so
 * callers can write SwRepository.getStates(token) directly. Nothing here keeps results or caches
 * responses between calls: every method starts a new request and hands back a new LiveData.
 */
class SwRepository  {

    /**
     * Written only by the instance login. It holds the proxy built by the latest call, and the
     * next call replaces it instead of reusing it.
     */
    private var apiInterfaceInstance: APIInterface? = null


    /**
     * Sends the username and password to login2MVVM and returns a LiveData that stays unset until
     * the request ends. Its body matches the companion login, except that it stores the proxy in
     * this instance's field rather than in the shared companion field.
     */
    fun login(username: String, password: String): MutableLiveData<loginModel> {
        // A fresh LiveData on every call, so an observer of an earlier call's result never sees
        // this call's outcome; callers that retry must observe the new object.
        val data = MutableLiveData<loginModel>()
        // retrofitBuilder is asserted non-null, so calling this before ApiClient has a builder
        // throws NullPointerException on the caller's thread, before any request is made. A new
        // proxy is created on each call rather than kept.
        apiInterfaceInstance = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
        // The Call returned by the endpoint is also asserted non-null. enqueue runs the request
        // off the calling thread and returns at once, so this method never blocks on the network.
        apiInterfaceInstance!!.login2MVVM(username, password)!!.enqueue(object :
            retrofit2.Callback<loginModel> {
            override fun onResponse(call: Call<loginModel>, response: Response<loginModel>) {
                // Retrofit's body() is null when the HTTP status is not successful, so a 401 or a
                // 500 reaches observers as null, the same as a network failure. Assigning value
                // rather than using postValue requires this callback to run on the main thread.
                // Retrofit delivers callbacks there on Android unless the builder sets another
                // executor.
                data.value = response.body()
            }
            override fun onFailure(call: Call<loginModel>, t: Throwable) {
                // The Throwable is dropped, so observers learn only that no body arrived, not why.
                // Connection errors, timeouts and converter errors all end up here.
                data.value = null
            }
        })
        // Returned before either callback runs, so reading data.value right away gives null;
        // callers must observe the LiveData to get the result.
        return data
    }

    /**
     * The companion is named RepositoryFactory, so its methods can also be reached as
     * SwRepository.RepositoryFactory.login and so on. Every method in it rebuilds apiInterface
     * before issuing its request.
     */
    companion object RepositoryFactory {
        /**
         * Shared by every companion method and overwritten at the start of each. Each method reads
         * it right after writing it, so whatever it held from an earlier call does not affect the
         * request.
         */
        private var apiInterface: APIInterface? = null

        /**
         * Same request and the same null-on-failure handling as the instance login, but callable
         * without creating a repository.
         */
        fun login(username: String, password: String): MutableLiveData<loginModel> {
            val data = MutableLiveData<loginModel>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.login2MVVM(username, password)!!.enqueue(object :
                retrofit2.Callback<loginModel> {
                override fun onResponse(call: Call<loginModel>, response: Response<loginModel>) {
                    // Holds the decoded loginModel on a 2xx status and null otherwise. A
                    // successful status with an empty body can also give null, depending on the
                    // converter.
                    data.value = response.body()
                }

                override fun onFailure(call: Call<loginModel>, t: Throwable) {
                    // Null here matches the unsuccessful-status case above, so the two outcomes
                    // look the same to an observer.
                    data.value = null
                }
            })
            return data
        }

        /**
         * Passes userid, phone, genratedOTP and otpLogin to accountsLogin unchanged and in that
         * order. Like the two login methods, it sends no authorization header, unlike the
         * token-based calls further down.
         */
        fun accountslogin(
            userid: String,
            phone: String,
            genratedOTP: String,
            otpLogin: Boolean
        ): MutableLiveData<accountsLoginResponse> {
            val data = MutableLiveData<accountsLoginResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // The otpLogin Boolean is passed through as given; this method does not check that
            // genratedOTP is non-empty when otpLogin is true.
            apiInterface!!.accountsLogin(userid, phone, genratedOTP, otpLogin)!!
                .enqueue(object :
                    retrofit2.Callback<accountsLoginResponse> {
                    override fun onResponse(
                        call: Call<accountsLoginResponse>,
                        response: Response<accountsLoginResponse>
                    ) {
                        // Null on a non-2xx status. A body the converter cannot read goes to
                        // onFailure instead, which also ends as null.
                        data.value = response.body()
                    }

                    override fun onFailure(
                        call: Call<accountsLoginResponse>,
                        t: Throwable
                    ) {
                        // Network errors, timeouts and conversion errors all arrive here and leave
                        // the observer with null.
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Login for doctors using a userid and password, returning DoctorLoginResponse. It sends
         * no header, and its result handling matches accountslogin.
         */
        fun accountsloginDoc(
            userid: String,
            password: String
        ): MutableLiveData<DoctorLoginResponse> {
            val data = MutableLiveData<DoctorLoginResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Two positional String arguments: swapping userid and password would still compile,
            // so the order here must match accountsLoginDoc in APIInterface.
            apiInterface!!.accountsLoginDoc(userid, password)!!
                .enqueue(object :
                    retrofit2.Callback<DoctorLoginResponse> {
                    override fun onResponse(
                        call: Call<DoctorLoginResponse>,
                        response: Response<DoctorLoginResponse>
                    ) {
                        // The DoctorLoginResponse is passed on as received; no field is inspected
                        // or stored here.
                        data.value = response.body()
                    }

                    override fun onFailure(
                        call: Call<DoctorLoginResponse>,
                        t: Throwable
                    ) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * First method that needs a token. The caller passes the bare token and the method adds
         * the prefix, so a token abc goes out as the header value Bearer abc. A value that already
         * starts with Bearer would be sent as Bearer Bearer abc.
         */
        fun basicInfo(
            authorizationToken: String,
            userid: String,
            phone: String
        ): MutableLiveData<HospitalbasicInformationResponse> {
            val data = MutableLiveData<HospitalbasicInformationResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Arguments go to hopspitalBasic by position: header first, then userid and phone.
            // Both are String, so swapping them would still compile.
            apiInterface!!.hopspitalBasic(
                "Bearer $authorizationToken",
                userid,
                phone
            )!!.enqueue(object :
                retrofit2.Callback<HospitalbasicInformationResponse> {
                override fun onResponse(
                    call: Call<HospitalbasicInformationResponse>,
                    response: Response<HospitalbasicInformationResponse>
                ) {
                    // The HospitalbasicInformationResponse goes to observers unchanged. An expired
                    // or rejected token usually shows up as a non-2xx status and therefore as
                    // null.
                    data.value = response.body()
                }

                override fun onFailure(
                    call: Call<HospitalbasicInformationResponse>,
                    t: Throwable
                ) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Forwards flag along with the user, phone, date range and state and district codes to
         * hopspitalClaim. Every filter is a string passed as given, so date format and code
         * validity depend entirely on the caller; nothing is checked here.
         */
        fun claimInfo(
            authorizationToken: String,
            flag: String,
            userid: String,
            phone: String,
            dateStart: String,
            dateEnd: String,
            stateCode: String,
            districtCode: String
        ): MutableLiveData<ClaimResponse> {
            val data = MutableLiveData<ClaimResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Order matters: flag sits between the header and userid. The preauth, trigger and
            // grievance methods below start with userid instead.
            apiInterface!!.hopspitalClaim(
                "Bearer $authorizationToken",
                flag,
                userid,
                phone,
                dateStart,
                dateEnd,
                stateCode, districtCode
            )!!.enqueue(object :
                retrofit2.Callback<ClaimResponse> {
                override fun onResponse(
                    call: Call<ClaimResponse>,
                    response: Response<ClaimResponse>
                ) {
                    // A single ClaimResponse per call. Calling again with a new date range creates
                    // a separate LiveData rather than updating this one.
                    data.value = response.body()
                }

                override fun onFailure(
                    call: Call<ClaimResponse>,
                    t: Throwable
                ) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Takes the same parameters as triggerInfo and grievInfo, but always passes the literal
         * true as the last argument to preauthInfo, so callers cannot choose a different value for
         * that slot.
         */
        fun preauthInfo(
            authorizationToken: String,
            userid: String,
            phone: String,
            dateStart: String,
            dateEnd: String,
            stateCode: String,
            districtCode: String
        ): MutableLiveData<preAuthResponse> {
            val data = MutableLiveData<preAuthResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // The eight arguments are positional: header, userid, phone, dateStart, dateEnd,
            // stateCode, districtCode, then the fixed true.
            apiInterface!!.preauthInfo(
                "Bearer $authorizationToken",
                userid,
                phone,
                dateStart,
                dateEnd,
                stateCode,
                districtCode,
                true
            )!!.enqueue(object :
                retrofit2.Callback<preAuthResponse> {
                override fun onResponse(
                    call: Call<preAuthResponse>,
                    response: Response<preAuthResponse>
                ) {
                    // The preAuthResponse is set as received. A non-2xx reply gives null, which
                    // observers cannot tell apart from having no connection.
                    data.value = response.body()
                }

                override fun onFailure(
                    call: Call<preAuthResponse>,
                    t: Throwable
                ) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Adds two fixed strings, 191700541 and N, after the district code on every request,
         * whatever user or date range the caller passes.
         */
        fun triggerInfo(
            authorizationToken: String,
            userid: String,
            phone: String,
            dateStart: String,
            dateEnd: String,
            stateCode: String,
            districtCode: String
        ): MutableLiveData<triggerResponse> {
            val data = MutableLiveData<triggerResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // The fixed values fill the last two parameters of triggerInfo in APIInterface by
            // position, so changing that declaration's order would change what they mean.
            apiInterface!!.triggerInfo(
                "Bearer $authorizationToken",
                userid,
                phone,
                dateStart,
                dateEnd,
                stateCode, districtCode, "191700541", "N"
            )!!.enqueue(object :
                retrofit2.Callback<triggerResponse> {
                override fun onResponse(
                    call: Call<triggerResponse>,
                    response: Response<triggerResponse>
                ) {
                    // One triggerResponse or null per call. The fixed trailing arguments are the
                    // same on every call, so only the caller's filters change the reply.
                    data.value = response.body()
                }

                override fun onFailure(
                    call: Call<triggerResponse>,
                    t: Throwable
                ) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Works like triggerInfo, but sends the fixed strings 108 and N as its last two arguments
         * to grievancesInfo.
         */
        fun grievInfo(
            authorizationToken: String,
            userid: String,
            phone: String,
            dateStart: String,
            dateEnd: String,
            stateCode: String,
            districtCode: String
        ): MutableLiveData<grivanceResponse> {
            val data = MutableLiveData<grivanceResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // As with triggerInfo, the caller's seven values come first and the two literals are
            // appended after districtCode.
            apiInterface!!.grievancesInfo(
                "Bearer $authorizationToken",
                userid,
                phone,
                dateStart,
                dateEnd,
                stateCode, districtCode, "108", "N"
            )!!.enqueue(object :
                retrofit2.Callback<grivanceResponse> {
                override fun onResponse(
                    call: Call<grivanceResponse>,
                    response: Response<grivanceResponse>
                ) {
                    // Observers get a grivanceResponse on a successful status and null otherwise.
                    data.value = response.body()
                }

                override fun onFailure(
                    call: Call<grivanceResponse>,
                    t: Throwable
                ) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Token-only lookup: the header is the only argument, and the resulting StateModel reaches
         * observers once the call ends.
         */
        fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
            val data = MutableLiveData<StateModel>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Here the endpoint call and enqueue are chained on one line; the behaviour is the
            // same as in the multi-line calls elsewhere.
            apiInterface!!.getStates("Bearer $authorizationToken")!!.enqueue(object :
                retrofit2.Callback<StateModel> {
                override fun onResponse(
                    call: Call<StateModel>,
                    response: Response<StateModel>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<StateModel>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Fetches PackageModel from getPackages. Each call sends a new request, so calling it
         * again yields a new LiveData rather than refreshing the first.
         */
        fun getPackage(authorizationToken: String): MutableLiveData<PackageModel> {
            val data = MutableLiveData<PackageModel>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.getPackages("Bearer $authorizationToken")!!.enqueue(object :
                retrofit2.Callback<PackageModel> {
                override fun onResponse(
                    call: Call<PackageModel>,
                    response: Response<PackageModel>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<PackageModel>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Paging arguments are strings and are passed on untouched: pageNo "2" and pageSize "20"
         * reach getPackageList as those same texts. Nothing here converts them, checks their range
         * or works out the next page.
         */
        fun getPackageList(
            authorizationToken: String,
            Groupid: String,
            PackageCategoryCode: String,
            ImplantsId: String,
            pageNo: String,
            pageSize: String
        ): MutableLiveData<PackageListResponse> {
            val data = MutableLiveData<PackageListResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Six positional strings after the header; Groupid, PackageCategoryCode and ImplantsId
            // go before the two paging values.
            apiInterface!!.getPackageList(
                "Bearer $authorizationToken", Groupid, PackageCategoryCode, ImplantsId, pageNo,
                pageSize
            )!!.enqueue(object : retrofit2.Callback<PackageListResponse> {
                override fun onResponse(
                    call: Call<PackageListResponse>,
                    response: Response<PackageListResponse>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<PackageListResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Takes the same six arguments as getPackageList, in the same order, but calls
         * getPackageListForImplantId and yields PackageListImplantIdResponse. The two methods
         * differ only in endpoint and result type.
         */
        fun getPackageListImplantId(
            authorizationToken: String,
            Groupid: String,
            PackageCategoryCode: String,
            ImplantsId: String,
            pageNo: String,
            pageSize: String
        ): MutableLiveData<PackageListImplantIdResponse> {
            val data = MutableLiveData<PackageListImplantIdResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.getPackageListForImplantId(
                "Bearer $authorizationToken", Groupid, PackageCategoryCode, ImplantsId, pageNo,
                pageSize
            )!!.enqueue(object : retrofit2.Callback<PackageListImplantIdResponse> {
                override fun onResponse(
                    call: Call<PackageListImplantIdResponse>,
                    response: Response<PackageListImplantIdResponse>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<PackageListImplantIdResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Sends only the token. Unlike getBlock and the location methods after it, no state or
         * district code is passed.
         */
        fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
            val data = MutableLiveData<GetDistrictResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetDistricts("Bearer $authorizationToken")!!.enqueue(object :
                retrofit2.Callback<GetDistrictResponse> {
                override fun onResponse(
                    call: Call<GetDistrictResponse>,
                    response: Response<GetDistrictResponse>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<GetDistrictResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Returns blocks for a state and district code pair; both codes are passed in that order
         * after the header.
         */
        fun getBlock(
            authorizationToken: String, state_code: String,
            district_code: String
        ): MutableLiveData<GetBlockResponse> {
            val data = MutableLiveData<GetBlockResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // state_code comes before district_code, and swapping the two strings would still
            // compile.
            apiInterface!!.GetBlocks("Bearer $authorizationToken", state_code, district_code)!!
                .enqueue(object : retrofit2.Callback<GetBlockResponse> {
                    override fun onResponse(
                        call: Call<GetBlockResponse>,
                        response: Response<GetBlockResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetBlockResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Adds block_code to the getBlock arguments. The codes are passed as given, in state,
         * district, block order.
         */
        fun getMunicipality(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            block_code: String
        ): MutableLiveData<GetMunicipalityResponse> {
            val data = MutableLiveData<GetMunicipalityResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetMunicipalitys(
                "Bearer $authorizationToken",
                state_code,
                district_code,
                block_code
            )!!
                .enqueue(object : retrofit2.Callback<GetMunicipalityResponse> {
                    override fun onResponse(
                        call: Call<GetMunicipalityResponse>,
                        response: Response<GetMunicipalityResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetMunicipalityResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Deepest lookup of the location chain, keyed by state, district, block and municipality
         * codes in that order.
         */
        fun getWard(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            block_code: String,
            municipality_code: String
        ): MutableLiveData<GetWardResponse> {
            val data = MutableLiveData<GetWardResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Five positional strings, so each code must line up with the matching parameter of
            // GetWards.
            apiInterface!!.GetWards(
                "Bearer $authorizationToken", state_code, district_code, block_code,
                municipality_code
            )!!
                .enqueue(object : retrofit2.Callback<GetWardResponse> {
                    override fun onResponse(
                        call: Call<GetWardResponse>,
                        response: Response<GetWardResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetWardResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only call to GetGrade. Its result type shares the activehospital models package
         * with the location lookups.
         */
        fun getGrade(authorizationToken: String): MutableLiveData<GradeResponse> {
            val data = MutableLiveData<GradeResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetGrade("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<GradeResponse> {
                    override fun onResponse(
                        call: Call<GradeResponse>,
                        response: Response<GradeResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GradeResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Filters by state, district, hospital type and grade, then pages with pageNo and
         * pageSize. The seven strings are passed to GetActiveHospitals in declaration order.
         */
        fun getAciveHospitals(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            hospitaltype: String,
            hospitalgrade: String,
            pageNo: String,
            pageSize: String
        ): MutableLiveData<GetActiveHospitalsResponse> {
            val data = MutableLiveData<GetActiveHospitalsResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetActiveHospitals(
                "Bearer $authorizationToken",
                state_code, district_code, hospitaltype, hospitalgrade, pageNo, pageSize
            )!!
                .enqueue(object : retrofit2.Callback<GetActiveHospitalsResponse> {
                    override fun onResponse(
                        call: Call<GetActiveHospitalsResponse>,
                        response: Response<GetActiveHospitalsResponse>
                    ) {
                        // Each page arrives in its own LiveData, so a caller that shows several
                        // pages has to merge them itself.
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetActiveHospitalsResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only call. The capitalized name matches the endpoint it wraps; the result type is
         * GetDoctorSpecialityList.
         */
        fun GetDoctorSpecialities(authorizationToken: String): MutableLiveData<GetDoctorSpecialityList> {
            val data = MutableLiveData<GetDoctorSpecialityList>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetDoctorSpecialities("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<GetDoctorSpecialityList> {
                    override fun onResponse(
                        call: Call<GetDoctorSpecialityList>,
                        response: Response<GetDoctorSpecialityList>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetDoctorSpecialityList>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only fetch that returns RtiResponse through the usual null-on-failure LiveData.
         */
        fun getRTI(authorizationToken: String): MutableLiveData<RtiResponse> {
            val data = MutableLiveData<RtiResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetRTI("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<RtiResponse> {
                    override fun onResponse(
                        call: Call<RtiResponse>,
                        response: Response<RtiResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<RtiResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only call to GetNotice. Observers get NoticeResponse, or null when the status is
         * unsuccessful or the request fails.
         */
        fun getNotices(authorizationToken: String): MutableLiveData<NoticeResponse> {
            val data = MutableLiveData<NoticeResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetNotice("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<NoticeResponse> {
                    override fun onResponse(
                        call: Call<NoticeResponse>,
                        response: Response<NoticeResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<NoticeResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only call to GetHospFacilityTypes that yields HospitalFacilityTypeResponse.
         */
        fun getFacilityTypes(authorizationToken: String): MutableLiveData<HospitalFacilityTypeResponse> {
            val data = MutableLiveData<HospitalFacilityTypeResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetHospFacilityTypes("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<HospitalFacilityTypeResponse> {
                    override fun onResponse(
                        call: Call<HospitalFacilityTypeResponse>,
                        response: Response<HospitalFacilityTypeResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<HospitalFacilityTypeResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Same shape as getAciveHospitals, with hospital_facility in the fifth slot where that
         * method sends a grade.
         */
        fun getHospitalFacilityDetails(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            hospitaltype: String,
            hospital_facility: String,
            pageNo: String,
            pageSize: String
        ): MutableLiveData<HospitalFacilityListResponse> {
            val data = MutableLiveData<HospitalFacilityListResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Seven strings after the header, in the same order as the parameters of this method.
            apiInterface!!.GetFacilityDetails(
                "Bearer $authorizationToken",
                state_code, district_code, hospitaltype, hospital_facility, pageNo, pageSize
            )!!.enqueue(object : retrofit2.Callback<HospitalFacilityListResponse> {
                override fun onResponse(
                    call: Call<HospitalFacilityListResponse>,
                    response: Response<HospitalFacilityListResponse>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<HospitalFacilityListResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Token-only call to GetHospServiceTypes that yields HospitalServiceTypeResponse.
         */
        fun getServiceTypes(authorizationToken: String): MutableLiveData<HospitalServiceTypeResponse> {
            val data = MutableLiveData<HospitalServiceTypeResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetHospServiceTypes("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<HospitalServiceTypeResponse> {
                    override fun onResponse(
                        call: Call<HospitalServiceTypeResponse>,
                        response: Response<HospitalServiceTypeResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<HospitalServiceTypeResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Same shape as getHospitalFacilityDetails, with ServiceType in the fifth position and the
         * result type HospitalServiceDetailsResposnse.
         */
        fun getHospitalServiceDetails(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            hospitaltype: String,
            ServiceType: String,
            pageNo: String,
            pageSize: String
        ): MutableLiveData<HospitalServiceDetailsResposnse> {
            val data = MutableLiveData<HospitalServiceDetailsResposnse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // The state and district codes go right after the header, followed by type,
            // ServiceType and paging.
            apiInterface!!.GetServiceDetails(
                "Bearer $authorizationToken", state_code,
                district_code, hospitaltype, ServiceType, pageNo, pageSize
            )!!
                .enqueue(object : retrofit2.Callback<HospitalServiceDetailsResposnse> {
                    override fun onResponse(
                        call: Call<HospitalServiceDetailsResposnse>,
                        response: Response<HospitalServiceDetailsResposnse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(
                        call: Call<HospitalServiceDetailsResposnse>,
                        t: Throwable
                    ) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * cardNumber is nullable and is passed on without a check, so a null number reaches
         * GetCardbalance as it is. How a null is sent depends on how that parameter is declared in
         * APIInterface.
         */
        fun getCardbalance(
            authorizationToken: String,
            cardNumber: String?
        ): MutableLiveData<CardbalanceResponse> {
            val data = MutableLiveData<CardbalanceResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetCardbalance("Bearer $authorizationToken", cardNumber)!!
                .enqueue(object : retrofit2.Callback<CardbalanceResponse> {
                    override fun onResponse(
                        call: Call<CardbalanceResponse>,
                        response: Response<CardbalanceResponse>
                    ) {
                        // The CardbalanceResponse is passed on as received; this method does not
                        // read the balance.
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<CardbalanceResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Sends district_code and URN_Number to GetURNverify after the header, in that order.
         */
        fun getOnlineVerificationStatus(
            authorizationToken: String,
            district_code: String,
            URN_Number: String
        ): MutableLiveData<EnrollmentVerificationStatusResponse> {
            val data = MutableLiveData<EnrollmentVerificationStatusResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetURNverify(
                "Bearer $authorizationToken", district_code, URN_Number
            )!!.enqueue(object : retrofit2.Callback<EnrollmentVerificationStatusResponse> {
                override fun onResponse(
                    call: Call<EnrollmentVerificationStatusResponse>,
                    response: Response<EnrollmentVerificationStatusResponse>
                ) {
                    // The EnrollmentVerificationStatusResponse goes to observers unchanged. A
                    // failed request leaves null, which observers cannot tell apart from a
                    // rejected status.
                    data.value = response.body()
                }

                override fun onFailure(
                    call: Call<EnrollmentVerificationStatusResponse>,
                    t: Throwable
                ) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Token-only call to GetMissionVission that yields VisionMissionResponse.
         */
        fun getVisionMission(authorizationToken: String): MutableLiveData<VisionMissionResponse> {
            val data = MutableLiveData<VisionMissionResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetMissionVission("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<VisionMissionResponse> {
                    override fun onResponse(
                        call: Call<VisionMissionResponse>,
                        response: Response<VisionMissionResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<VisionMissionResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * type_id selects the list, which the getTPAList endpoint returns.
         */
        fun getTAPlist(
            authorizationToken: String,
            type_id: String
        ): MutableLiveData<TAPListModel> {
            // type_id is forwarded unchanged. Each call makes its own LiveData, so several list
            // types can be requested and observed at the same time without overwriting each other.
            val data = MutableLiveData<TAPListModel>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.getTPAList("Bearer $authorizationToken", type_id)!!
                .enqueue(object : retrofit2.Callback<TAPListModel> {
                    override fun onResponse(
                        call: Call<TAPListModel>,
                        response: Response<TAPListModel>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<TAPListModel>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Looks up one hospital by hospitalcode, which follows the header as the only other
         * argument.
         */
        fun getHospitalDetails(
            authorizationToken: String,
            hospitalcode: String
        ): MutableLiveData<HospitaldetailsResponse> {
            val data = MutableLiveData<HospitaldetailsResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.getHospitalDetails("Bearer $authorizationToken", hospitalcode)!!
                .enqueue(object : retrofit2.Callback<HospitaldetailsResponse> {
                    override fun onResponse(
                        call: Call<HospitaldetailsResponse>,
                        response: Response<HospitaldetailsResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<HospitaldetailsResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * The endpoint getDashBoardData returns SliderResponse, which is the type this method
         * exposes.
         */
        fun getDashboardData(authorizationToken: String): MutableLiveData<SliderResponse> {
            val data = MutableLiveData<SliderResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.getDashBoardData("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<SliderResponse> {
                    override fun onResponse(
                        call: Call<SliderResponse>,
                        response: Response<SliderResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<SliderResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only call to GetAboutScheme that yields AboutSchemeResponse.
         */
        fun getAboutScheme(authorizationToken: String): MutableLiveData<AboutSchemeResponse> {
            val data = MutableLiveData<AboutSchemeResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetAboutScheme("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<AboutSchemeResponse> {
                    override fun onResponse(
                        call: Call<AboutSchemeResponse>,
                        response: Response<AboutSchemeResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<AboutSchemeResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * mobileNO is nullable and is forwarded unchecked, as cardNumber is in getCardbalance.
         */
        fun getHospRegStatus(
            authorizationToken: String,
            mobileNO: String?
        ): MutableLiveData<HospitalRegCheckResponse> {
            val data = MutableLiveData<HospitalRegCheckResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetHospRegStatus("Bearer $authorizationToken", mobileNO)!!
                .enqueue(object : retrofit2.Callback<HospitalRegCheckResponse> {
                    override fun onResponse(
                        call: Call<HospitalRegCheckResponse>,
                        response: Response<HospitalRegCheckResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<HospitalRegCheckResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * The widest filter in this file: location, hospital type and code, doctor name and
         * speciality, then paging. That makes eight strings after the header, all passed by
         * position, so any two of them could be swapped without a compile error.
         */
        fun getDoctors(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            hospitaltype: String,
            hospitalCode: String,
            DOCTORNAME: String,
            SPICILITYOfTHEDOCTOR: String,
            pageNo: String,
            pageSize: String
        ): MutableLiveData<GetDoctorlistResponse> {
            val data = MutableLiveData<GetDoctorlistResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // The order here must match GetDoctors in APIInterface exactly: hospitalCode comes
            // before DOCTORNAME, and the paging values come last.
            apiInterface!!.GetDoctors(
                "Bearer $authorizationToken", state_code, district_code, hospitaltype, hospitalCode,
                DOCTORNAME, SPICILITYOfTHEDOCTOR, pageNo, pageSize
            )!!.enqueue(object : retrofit2.Callback<GetDoctorlistResponse> {
                override fun onResponse(
                    call: Call<GetDoctorlistResponse>,
                    response: Response<GetDoctorlistResponse>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<GetDoctorlistResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Calls GetContactType and yields a DepartmentResponse; the method name and result type
         * differ, but the call is a plain token-only fetch.
         */
        fun getContactTypes(authorizationToken: String): MutableLiveData<DepartmentResponse> {
            val data = MutableLiveData<DepartmentResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetContactType("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<DepartmentResponse> {
                    override fun onResponse(
                        call: Call<DepartmentResponse>,
                        response: Response<DepartmentResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<DepartmentResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * contact is nullable here and is forwarded unchecked to GetUserByContact.
         */
        fun getUserByContact(
            authorizationToken: String,
            contact: String?
        ): MutableLiveData<UsersByDepartmentResponse> {
            val data = MutableLiveData<UsersByDepartmentResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetUserByContact("Bearer $authorizationToken", contact)!!
                .enqueue(object : retrofit2.Callback<UsersByDepartmentResponse> {
                    override fun onResponse(
                        call: Call<UsersByDepartmentResponse>,
                        response: Response<UsersByDepartmentResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<UsersByDepartmentResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * contact is non-null here, unlike in getUserByContact, so a caller holding a nullable
         * value must handle it before calling.
         */
        fun getFeedbackList(
            authorizationToken: String,
            contact: String
        ): MutableLiveData<GetFeedbackListResponse> {
            val data = MutableLiveData<GetFeedbackListResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetFeedbacks("Bearer $authorizationToken", contact)!!
                .enqueue(object : retrofit2.Callback<GetFeedbackListResponse> {
                    override fun onResponse(
                        call: Call<GetFeedbackListResponse>,
                        response: Response<GetFeedbackListResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetFeedbackListResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Sends twelve form values plus the header to Savefeedback and returns the server's
         * SimpleResponse. The request is not retried. Because a timeout can happen after the
         * server has already handled the request, a null result does not prove the feedback was
         * left unsaved.
         */
        fun postFeedback(
            authorizationToken: String,
            state_code: String,
            district_code: String,
            FullName: String,
            MobileNo: String,
            CardNo: String,
            RationCardCategory: String,
            RationCardCardNo: String,
            Question: String,
            CAPTCHA: String,
            blockCode: String,
            panchayatTownCode: String,
            villagelistSCode: String
        ): MutableLiveData<SimpleResponse> {
            val data = MutableLiveData<SimpleResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // Argument order follows the parameter list exactly, with CAPTCHA between Question and
            // blockCode. Every value is a plain String, so a misordered call would still compile.
            apiInterface!!.Savefeedback(
                "Bearer $authorizationToken",
                state_code, district_code, FullName, MobileNo, CardNo, RationCardCategory,
                RationCardCardNo, Question, CAPTCHA, blockCode, panchayatTownCode, villagelistSCode
            )!!.enqueue(object : retrofit2.Callback<SimpleResponse> {
                override fun onResponse(
                    call: Call<SimpleResponse>,
                    response: Response<SimpleResponse>
                ) {
                    // Observers get the server's SimpleResponse on a successful status. Nothing in
                    // it is checked here, so the caller must read it to learn the outcome.
                    data.value = response.body()
                }

                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Token-only call to getCaptcha. Nothing here passes its result to postFeedback, so the
         * caller carries the CAPTCHA value between the two.
         */
        fun getCaptcha(authorizationToken: String): MutableLiveData<GetCatchaResponse> {
            val data = MutableLiveData<GetCatchaResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.getCaptcha("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<GetCatchaResponse> {
                    override fun onResponse(
                        call: Call<GetCatchaResponse>,
                        response: Response<GetCatchaResponse>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetCatchaResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * Token-only call to GetKeyFunc that yields GetKeyFuctionariesdatas; the type name is used
         * as it stands.
         */
        fun getGetKeyFuctionariesdatas(authorizationToken: String): MutableLiveData<GetKeyFuctionariesdatas> {
            val data = MutableLiveData<GetKeyFuctionariesdatas>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetKeyFunc("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<GetKeyFuctionariesdatas> {
                    override fun onResponse(
                        call: Call<GetKeyFuctionariesdatas>,
                        response: Response<GetKeyFuctionariesdatas>
                    ) {
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<GetKeyFuctionariesdatas>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }

        /**
         * latitude, longitude and distance are strings, so a caller holding a Double must convert
         * it first, for example 22.57 becomes "22.57". The text is sent as given, with no range
         * check.
         */
        fun getNearByHospitals(
            authorizationToken: String,
            latitude: String,
            longitude: String,
            distance: String
        ): MutableLiveData<NearbyHospitalResponse> {
            val data = MutableLiveData<NearbyHospitalResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            // The coordinates go before distance, and all three follow the header by position.
            apiInterface!!.GetNearByHospitals(
                "Bearer $authorizationToken", latitude, longitude, distance
            )!!.enqueue(object : retrofit2.Callback<NearbyHospitalResponse> {
                override fun onResponse(
                    call: Call<NearbyHospitalResponse>,
                    response: Response<NearbyHospitalResponse>
                ) {
                    data.value = response.body()
                }

                override fun onFailure(call: Call<NearbyHospitalResponse>, t: Throwable) {
                    data.value = null
                }
            })
            return data
        }

        /**
         * Token-only call that returns SimpleResponse, the same result type that postFeedback
         * uses.
         */
        fun GetNearestHospitalIsactive(authorizationToken: String): MutableLiveData<SimpleResponse> {
            val data = MutableLiveData<SimpleResponse>()
            apiInterface = ApiClient.retrofitBuilder!!.create(APIInterface::class.java)
            apiInterface!!.GetNearestHospitalIsactive("Bearer $authorizationToken")!!
                .enqueue(object : retrofit2.Callback<SimpleResponse> {
                    override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: Response<SimpleResponse>
                    ) {
                        // The SimpleResponse is handed over as received, and any flag inside it is
                        // left for the observer to read.
                        data.value = response.body()
                    }

                    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                        data.value = null
                    }
                })
            return data
        }
    }
}
