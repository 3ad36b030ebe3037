/*
 * Shows a doctor's profile form, fills its spinners and fields from the server, and sends the
 * edited profile back after a two-step server check. onViewCreated wires the spinners and submit
 * button, requests the qualification and speciality lookup lists, and 500 ms later requests the
 * saved profile of the doctor cached in Paper. Each response callback returns early once the view
 * is gone. Submitting runs validatefields, then ValidateUpdateDoctor; only a validation result of
 * IsValid 0 leads to UpdateDoctorRegData, whose success replaces this fragment with the hospital
 * list. Image helpers pick, capture or copy photos and keep their paths in fields that
 * onActivityResult fills according to the request code.
 */
package com.wb.swasthyasathi.UI.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.squareup.picasso.Picasso
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.UiHelper.RobotoRegularEditText
import com.wb.swasthyasathi.UiHelper.RobotoRegularTextView
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.Utils.UtilsJava
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.doctordetails.GetDoctorsDetails
import com.wb.swasthyasathi.models.doctorlogin.HospitalDoctor
import com.wb.swasthyasathi.models.doctorregistration.DoctorRegistrationLU
import com.wb.swasthyasathi.models.doctorregistration.GetAllDropdownListValueResponse
import com.wb.swasthyasathi.models.doctorregistration.GovtHospital
import com.wb.swasthyasathi.models.validateregister.ValidateRegisterResponse
import io.paperdb.Paper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, so onClick dispatches by view id; initListeners registers only
 * the submit button with it.
 */
class DoctorProfileUpdateFragment: Fragment(), View.OnClickListener{
    private var mContext: Context? = null
    private var mActivity: AppCompatActivity? = null
    private var loginViewModel: LoginViewModel? = null
    /**
     * Supplies the bearer token for each request. The dropdown and validation requests read the
     * Config.TOKENVAL entry, while the details and update requests read Config.TOKENVAL_DOCTOR.
     */
    private val pref = SharedPref()
    /**
     * The one progress HUD shared by all requests. showDialog overwrites it on every call, so
     * dismissDialog can only close the most recently created HUD.
     */
    var dialog: KProgressHUD? = null
    var doctorRegistrationListItems : DoctorRegistrationLU? = null
    var listDesignationOfDoctor = ArrayList<String> ()
    var listGovtHospital = ArrayList<String> ()
    /**
     * Hospital objects from the dropdown response, in server order. listGovtHospital holds their
     * names shifted by one for its "Select Hospital" header, so name position p matches
     * listGovtHospitalMain[p - 1].
     */
    var listGovtHospitalMain = ArrayList<GovtHospital> ()
    /**
     * Backs the qualification spinner. Position 0 is the "Select Qualification" placeholder and
     * position p is server entry p - 1.
     */
    var listLatestQualification = ArrayList<String> ()
    var listPvtHospital = ArrayList<String> ()
    /**
     * Backs the speciality spinner with the same layout: "Select Speciality" at position 0, then
     * the server entries in order.
     */
    var listSpecialityOfDoctor = ArrayList<String> ()
    var hospitalType  = ArrayList<String> ()

    var Doctor_Id: String? = "0"

    val REQUEST_CODE_CV = 2299

    /**
     * Request code for the camera capture. It shares the value 1 with REQUEST_EXTERNAL_STORAGE
     * without clashing, because permission results arrive in onRequestPermissionsResult and never
     * in onActivityResult.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    private val SELECT_IMAGE = 300
    /**
     * Holds the path of the file the camera writes to, or of the internal copy of a gallery pick.
     * createImageFile and the SELECT_IMAGE branch set it; galleryAddPic and setPic read it.
     */
    var currentPhotoPath: String? = ""
    var picUriCvList = ArrayList<ImageFile> ()

    /**
     * The request asks for both permissions. However, verifyStoragePermissions checks only write
     * access, and onRequestPermissionsResult reads only grantResults[0], which is the
     * write-storage result.
     */
    private val PERMISSIONS_STORAGE = arrayOf<String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )

    private val REQUEST_EXTERNAL_STORAGE = 1

    /**
     * Images returned by the MCI-certificate picker. Results are appended, and the stored path and
     * the preview always use entry 0.
     */
    var picUriListMCI = ArrayList<ImageFile> ()
    var currentMCIPhotoPath: String? = ""

    /**
     * Images returned by the PAN-card picker, handled the same way as the MCI list: appended, with
     * entry 0 used for the path and the preview.
     */
    var picUriListPAN = ArrayList<ImageFile> ()
    var currentPANPhotoPath: String? = ""

    var qualificationAdapter: ArrayAdapter<String>? = null
    var specialityAdapter: ArrayAdapter<String>? = null
    var adapter3: ArrayAdapter<String>? = null
    var adapter4: ArrayAdapter<String>? = null
    var stateAdapter: ArrayAdapter<String>? = null
    var adapter6: ArrayAdapter<String>? = null

    /**
     * Set by the qualification spinner and compared with "MBBS" there. validatefields does not use
     * this field; it reads the on-screen label into a local variable of the same name.
     */
    var LatestQualification: String? = ""
    var SpicilityOfTheDocteor: String? = ""

    var HospitalCode: String? = ""
    var HospitalName: String? = ""
    var CurrentDesignation: String? = ""
    /**
     * The JvmName is required because the list property hospitalType would otherwise also compile
     * to a getter named getHospitalType, and the two JVM signatures would clash.
     */
    @get:JvmName("getHospitalType_2")
    var HospitalType: String? = ""

    /**
     * Both flags start false, so the first onItemSelected after a spinner gets its adapter (fired
     * for the placeholder at position 0) is ignored. That keeps the value loaded by
     * getDoctorsProfileData on screen. Each flag flips to true once and stays true.
     */
    var isLatestQualification = false
    var isSpicilityOfTheDocteor = false

    /**
     * Request codes for the image picker. onActivityResult uses them to route each result to the
     * MCI or the PAN preview.
     */
    private val REQUEST_CODE_PICK_MCI_CERTIFICATE = 9919
    private val REQUEST_CODE_PICK_PAN_CARD = 9920

    /**
     * Holds the state spinner's single entry. validatefields sends a fixed state code instead of
     * reading this spinner.
     */
    var listOfStates = ArrayList<String> ()


    companion object {
        fun newInstance(): DoctorProfileUpdateFragment {
            return DoctorProfileUpdateFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity!! throws if the fragment is not attached. Both fields are then used wherever a
        // Context or an AppCompatActivity is needed.
        mContext = activity!!
        mActivity = activity!! as AppCompatActivity

        // The cast means the host must be DashboardActivity. Its bottom navigation is hidden while
        // this form is shown.
        val nv: BottomNavigationView = (activity as DashboardActivity).findViewById(R.id.navigation)
        nv.visibility = View.GONE

        return inflater.inflate(R.layout.fragment_doctor_update_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // Runs here rather than in onCreateView because initListeners uses requireView, which only
        // has a view from onViewCreated on.
        initListeners()
        // This call only enqueues the request. The profile request posted below runs 500 ms later,
        // which delays it but does not guarantee that the dropdown response has arrived first.
        GetAllDropdownListValue()
        Handler(Looper.getMainLooper()).postDelayed({
            // The delay can outlive the view. This check stops the profile request from being sent
            // for a screen that no longer exists.
            if (this@DoctorProfileUpdateFragment.view == null) return@postDelayed
            getDoctorsProfileData()
        },500)

        // Listeners are attached before the spinners have adapters; the adapters are set later, in
        // the dropdown response callback.
        requireView().findViewById<Spinner>(R.id.doc_reg_qualification_spinner).onItemSelectedListener = object:AdapterView.OnItemSelectedListener{

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Example: once the first callback has passed, choosing position 2 stores
                // listLatestQualification[2], the second server qualification, and shows it in the
                // label. Choosing position 0 stores the placeholder text itself.
                if (isLatestQualification) {
                    LatestQualification = listLatestQualification[position]
                    requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_qual_val).text = LatestQualification
                }
                else {
                    isLatestQualification = true
                }

                // Runs on every callback, including the skipped first one, and checks the field
                // rather than the label. The field starts empty, so the first callback never
                // forces NA. Selecting MBBS sets both the speciality field and its label to NA,
                // and validatefields then sends that label.
                if (LatestQualification!!.trim() == "MBBS"){
                    SpicilityOfTheDocteor = "NA"
                    requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_spl_val).text = "NA"
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        requireView().findViewById<Spinner>(R.id.doc_reg_specialization_spinner).onItemSelectedListener = object:AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same skip-first rule as the qualification spinner. After that, position p stores
                // listSpecialityOfDoctor[p] in the field and the label that validatefields reads.
                if (isSpicilityOfTheDocteor) {
                    SpicilityOfTheDocteor = listSpecialityOfDoctor[position]
                    requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_spl_val).text = SpicilityOfTheDocteor
                }
                else {
                    isSpicilityOfTheDocteor = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Fills the state spinner with its single entry and wires the submit button. The Aadhaar text
     * view is given a null click listener, so tapping it does nothing.
     */
    fun initListeners(){
        // Clearing first means a second onViewCreated on the same instance still shows the state
        // only once.
        listOfStates!!.clear()
        listOfStates!!.add("WEST BENGAL")
        stateAdapter = ArrayAdapter<String>(mContext!!, R.layout.spinner_item, listOfStates)
        stateAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.doc_reg_state_spinner).adapter = stateAdapter

        requireView().findViewById<RobotoBoldButton>(R.id.doctor_registration_details_btnSubmit).setOnClickListener(this)
        requireView().findViewById<RobotoRegularTextView>(R.id.doc_reg_adhar_txt).setOnClickListener(null)

    }

    /**
     * Any other id, or a null view, falls through without action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.doctor_registration_details_btnSubmit -> {
                validatefields()
            }
        }
    }

    /**
     * Opens ImagePickActivity with its camera option and a limit of one image. The result comes
     * back to onActivityResult under this request code; TakePANPic does the same with the PAN
     * code.
     */
    fun TakeMCIPic(){
        val intent = Intent(mActivity!!, ImagePickActivity::class.java)
        intent.putExtra("IsNeedCamera", true)
        intent.putExtra("MaxNumber", 1)
        startActivityForResult(intent, REQUEST_CODE_PICK_MCI_CERTIFICATE)
    }

    fun TakePANPic(){
        val intent = Intent(mActivity!!, ImagePickActivity::class.java)
        intent.putExtra("IsNeedCamera", true)
        intent.putExtra("MaxNumber", 1)
        startActivityForResult(intent, REQUEST_CODE_PICK_PAN_CARD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Routes results by request code. Results for any other code reach only super.
        if (requestCode == REQUEST_CODE_PICK_PAN_CARD) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects the picker to return a list in the "ResultPickImage" extra whenever it
                // reports RESULT_OK. Because addAll appends, entry 0 remains the first image
                // picked during this fragment's life.
                picUriListPAN.addAll(data!!.getParcelableArrayListExtra("ResultPickImage")!!)

                Log.d("@ image path", " "+picUriListPAN.get(0).path )
                Log.d("@ Data", "Data" + Gson().toJson(picUriListPAN))
                // The "" prefix turns a null path into the text "null" instead of leaving the
                // field null.
                currentPANPhotoPath = ""+picUriListPAN[0].path
                requireView().findViewById<ImageView>(R.id.doctor_pan_image).setImageURI(Uri.parse(picUriListPAN[0].path))
            }
        }else if (requestCode == REQUEST_CODE_PICK_MCI_CERTIFICATE) {
            if (resultCode == Activity.RESULT_OK) {
                picUriListMCI.addAll(data!!.getParcelableArrayListExtra("ResultPickImage")!!)

                Log.d("@ image path", " "+picUriListMCI.get(0).path )
                Log.d("@ Data", "Data" + Gson().toJson(picUriListMCI))
                currentMCIPhotoPath = ""+picUriListMCI[0].path
                requireView().findViewById<ImageView>(R.id.doctor_mci_cert_image).setImageURI(Uri.parse(picUriListMCI[0].path))
            }
        }else if (requestCode == SELECT_IMAGE) {
            when(resultCode){
                Activity.RESULT_OK -> {
                    if(data != null){
                        try {
                            // getBitmap can throw IOException. The catch below then only prints
                            // it, and currentPhotoPath and the preview keep their earlier values.
                            val bitmap = MediaStore.Images.Media.getBitmap(mActivity!!.contentResolver,data?.data)
                            // Get the Uri of data

                            val file_uri = data.data
                            file_uri!!.let {
                                // With "testimage" the copy lands at
                                // filesDir/testimage/UploadImage.png and replaces any earlier
                                // copy.
                                val file_path = copyFileToInternalStorage(it,"testimage")
                                Log.d("@ saved file",file_path)

                                currentPhotoPath = file_path
                                val bitmap1 = BitmapFactory.decodeFile(file_path)
                                requireView().findViewById<ImageView>(R.id.doctor_mci_cert_image).setImageBitmap(bitmap1)
                            }

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(mActivity!!, "Canceled",Toast.LENGTH_SHORT).show()
                }
            }
        }else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                setPic()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(mContext!!, "Canceled", Toast.LENGTH_SHORT).show()

            }
        }

    }

    /**
     * Reads every value straight from the views. Example: with a valid PAN but empty mobile and
     * email, size becomes 2, EMsg becomes "  MobileNo not given, Email ID not given,", the error
     * dialog shows it, and no request is sent.
     */
    fun validatefields(){

        val FirstName = requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_firstname_txt).text.toString()

        val MiddleName = requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_middlename_txt).text.toString()

        val LastName = requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_lastname_txt).text.toString()

        val AadhaarNo = requireView().findViewById<RobotoRegularTextView>(R.id.doc_reg_adhar_txt).text.toString()

        val MCIRegNo = requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_mciregno_txt).text.toString()

        val MobileNo = requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_mobileno_txt).text.toString()

        val EmailID = requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_email_txt).text.toString()

        val PANNumber = requireView().findViewById<EditText>(R.id.doc_reg_det_pan_edt).text.toString()

        val LatestQualification = requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_qual_val).text.toString().trim()

        val SpicilityOfTheDocteor = requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_spl_val).text.toString().trim()


        var size = 0
        var EMsg = " "
        if(MobileNo.equals("")){
            size++
            EMsg += " MobileNo not given,"
        }
        if(EmailID.equals("")){
            size++
            EMsg += " Email ID not given,"
        }
        // An empty PAN is counted here and is also passed to validatePAN below, which may add a
        // second message for the same field.
        if(PANNumber.equals("")){
            size++
            EMsg += " PAN not given,"
        }
        if(!UtilsJava().validatePAN(PANNumber)){
            size++
            EMsg += " Invalid PAN number,"
        }

        if(size > 0) {
            UtilClass.showErrorInDialog(mActivity!!, EMsg)
            return
        }

        // The state code is the fixed string "19". Names, Aadhaar, MCI number, qualification and
        // speciality are passed on without local checks.
        ValidateUpdateDoctor(FirstName, MiddleName, LastName, AadhaarNo, MCIRegNo, "19", MobileNo, EmailID,PANNumber, LatestQualification, SpicilityOfTheDocteor)
    }

    /**
     * First of two chained requests. The server must report IsValid 0 for the MCI number, Aadhaar,
     * mobile, email and state before UpdateDoctorRegData runs with the same values. When
     * verifyAvailableNetwork is false, this method itself does nothing further.
     */
    private fun ValidateUpdateDoctor(
        FirstName: String,
        MiddleName: String,
        LastName: String,
        AadhaarNo: String,
        MCIRegNo: String,
        StateCode: String,
        MobileNo: String,
        EmailID: String,
        PANNumber: String,
        LatestQualification: String,
        SpicilityOfTheDocteor: String
    ) {
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, resources.getString(R.string.loading_message))

            val tokenval: String = pref.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)


            val call = apiService.ValidateRegisterNewDoctor(
                "Bearer $tokenval",
                MCIRegNo, AadhaarNo, MobileNo, EmailID,  StateCode, "1"

            )

            call.enqueue(object : Callback<ValidateRegisterResponse> {
                override fun onResponse(
                    call: Call<ValidateRegisterResponse?>,
                    response: Response<ValidateRegisterResponse?>
                ) {
                    // Responses that arrive after the view is destroyed are dropped before any UI
                    // work, because requireView and the dialogs need a live view.
                    if (view == null) return

                    if (response.isSuccessful) {
                        // The HUD is dismissed for every HTTP status; an error status is shown in
                        // a dialog by the else below.
                        dismissDialog()

                        if (response.isSuccessful) {
                            val pojo: ValidateRegisterResponse? = response.body()
                            if (pojo != null && pojo.success) {

                                // IsValid 0 continues to the update. Any other value shows the
                                // server's Isvalid.Message and ends the chain.
                                if (pojo.Isvalid.IsValid == 0) { //success
                                    UpdateDoctorRegData(FirstName, MiddleName, LastName, AadhaarNo, MCIRegNo, StateCode, MobileNo, EmailID,PANNumber, LatestQualification, SpicilityOfTheDocteor)

                                }
                                else {
                                    Sneaker.with(mActivity!!).setTitle("Error!!")
                                        .setMessage("" + pojo.Isvalid.Message).sneakError()
                                }

                            } else {
                                // Reached also when the body is null, which shows the HTTP status
                                // message.
                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("" + (pojo?.message ?: response.message())).sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString())
                    }

                }

                // A transport failure only closes the HUD and logs; the user is shown no message
                // here.
                override fun onFailure(call: Call<ValidateRegisterResponse?>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                }

            })

        }
    }


    /**
     * Second request of the chain, called from ValidateUpdateDoctor. The Aadhaar number it sends
     * comes from the cached HospitalDoctor, not from the AadhaarNo argument, which this request
     * does not pass on.
     */
    fun UpdateDoctorRegData(
        FirstName: String,
        MiddleName: String,
        LastName: String,
        AadhaarNo: String,
        MCIRegNo: String,
        StateCode: String,
        MobileNo: String,
        EmailID: String,
        PANNumber: String,
        LatestQualification: String,
        SpicilityOfTheDocteor: String
    ) {
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, resources.getString(R.string.loading_message))

            val tokenval: String = pref.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL_DOCTOR, "")!!
            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)


            // A HospitalDoctor must already be stored under this Paper key before the request can
            // be built.
            val doctor: HospitalDoctor = Paper.book().read("doctor_hospital_details")
            Log.e("@doct", " doctor details "+doctor.toString())

            val call = apiService.UpdateDoctorRegistrationNew("Bearer $tokenval",FirstName, MiddleName, LastName, doctor.AadhaarNo.toString(), MCIRegNo, StateCode, MobileNo, EmailID,PANNumber, LatestQualification, SpicilityOfTheDocteor)

            call.enqueue(object : Callback<SimpleResponse> {
                override fun onResponse(
                    call: Call<SimpleResponse?>,
                    response: Response<SimpleResponse?>
                ) {
                    if (view == null) return

                    if (response.isSuccessful) {
                        dismissDialog()

                        if (response.isSuccessful) {
                            val pojo: SimpleResponse? = response.body()
                            if (pojo != null && pojo.success) {
                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("Doctor's profile data updated").sneakSuccess()
                                // Replaces the content of R.id.container with the hospital list
                                // without adding to the back stack, so Back does not return to
                                // this form.
                                activity!!.supportFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.container, HospitalAttachedListFragment.newInstance(),
                                        "hospitalAttachedListFragment"
                                    ).commit()


                            } else {
                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("" + (pojo?.message ?: response.message())).sneakError()

                            }
                        }
                    } else {
                        dismissDialog()
                        UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString())
                    }

                }

                override fun onFailure(call: Call<SimpleResponse?>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                }

            })

        }
    }

    /**
     * Builds an untitled, full-width dialog from dialog_confirm_doc_reg. setCancelable(false)
     * disables Back and outside taps, so only the submit text and the close icon dismiss it.
     */
    fun showSuccessInDialog(mActivity: Context) {
        var dialog: Dialog? = null
        dialog = Dialog(mActivity)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.dialog_confirm_doc_reg)
        val window: Window = dialog!!.window!!
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val submit: TextView = dialog!!.findViewById(R.id.dlg_submit)
        val close: ImageView = dialog!!.findViewById(R.id.dlg_img_crs)
        submit.setOnClickListener { dialog!!.dismiss() }
        close.setOnClickListener { dialog!!.dismiss() }
        dialog!!.show()
    }

    /**
     * Creates a new HUD on each call using the fragment's context, not the mContext argument. The
     * user can cancel the HUD, which hides it but leaves any running request untouched.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(msg).setMaxProgress(100).setCancellable(true)
        dialog?.show()
    }

    /**
     * Does nothing when no HUD has been created or the current one is already hidden, so callbacks
     * can call it unconditionally.
     */
    private fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Fetches the lookup lists and builds each one as a placeholder followed by the server entries
     * in order. Example: three qualifications from the server give four spinner rows, and row 3 is
     * the third qualification.
     */
    fun GetAllDropdownListValue(){
        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {
            showDialog(context!!, resources.getString(R.string.loading_message))

            val tokenval: String = pref.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL, "")!!
            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)


            val call = apiService.GetAllListvaluesForDocReg(
                "Bearer $tokenval"
            )

            call.enqueue(object : Callback<GetAllDropdownListValueResponse> {
                override fun onResponse(
                    call: Call<GetAllDropdownListValueResponse?>,
                    response: Response<GetAllDropdownListValueResponse?>
                ) {
                    if (view == null) return

                    if (response.isSuccessful) {
                        dismissDialog()

                        val pojo: GetAllDropdownListValueResponse? = response.body()
                        if (response.isSuccessful) {
                            // A body without doctorRegistrationLU is reported as "Patient data not
                            // found".
                            if (pojo?.doctorRegistrationLU != null) {
                                doctorRegistrationListItems = pojo.doctorRegistrationLU!!

                                doctorRegistrationListItems.let {

                                    if (it!!.designationOfDoctor !=  null) {
                                        // Lists are emptied before they are filled, so a second
                                        // call (the view created again) lists each entry once.
                                        listDesignationOfDoctor.clear()
                                        listDesignationOfDoctor.add("Select")
                                        // For an empty server list the range is 0..-1, which runs
                                        // no iterations, so only the placeholder is added.
                                        for (i in 0..(it.designationOfDoctor.size - 1)) {
                                            listDesignationOfDoctor.add(it.designationOfDoctor[i].CurrentDesignation_Of_Doctor)
                                        }
                                    }

                                    if (it!!.hospital !=  null) {
                                        listGovtHospital.clear()
                                        listGovtHospital.add("Select Hospital")
                                        // Keeps the hospital objects in the same order as the
                                        // names added below, preserving the one-position offset.
                                        listGovtHospitalMain = it.hospital as ArrayList<GovtHospital>
                                        for (i in 0..(it.hospital.size - 1))
                                            listGovtHospital.add(it.hospital[i].Govt_HospitalName)
                                    }

                                    if (it!!.LatestQualification !=  null) {
                                        listLatestQualification.clear()
                                        listLatestQualification.add("Select Qualification")
                                        for (i in 0..(it.LatestQualification.size - 1))
                                            listLatestQualification.add(it.LatestQualification[i].Qualification)
                                    }
                                    // Adapters are created even when the matching server list is
                                    // null; the spinner then shows whatever the list already held.
                                    // The first selection callback after this is the one the skip
                                    // flags ignore.
                                    qualificationAdapter = ArrayAdapter<String>(mContext!!, R.layout.spinner_item,listLatestQualification)
                                    qualificationAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                    requireView().findViewById<Spinner>(R.id.doc_reg_qualification_spinner).adapter = qualificationAdapter

                                    if (it!!.SpecialityOfDoctor !=  null) {
                                        listSpecialityOfDoctor.clear()
                                        listSpecialityOfDoctor.add("Select Speciality")
                                        for (i in 0..(it.SpecialityOfDoctor.size - 1))
                                            listSpecialityOfDoctor.add(it.SpecialityOfDoctor[i].Speciality_Of_Doctor)
                                    }
                                    specialityAdapter = ArrayAdapter<String>(mContext!!, R.layout.spinner_item, listSpecialityOfDoctor)
                                    specialityAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                    requireView().findViewById<Spinner>(R.id.doc_reg_specialization_spinner).adapter = specialityAdapter
                                }


                            } else {

                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("Patient data not found").sneakError()

                            }
                        } else {


                            // Unreachable as written: this branch sits inside an isSuccessful
                            // check that already passed; the outer else tells of an error status.
                            Sneaker.with(mActivity!!).setTitle("Error!!")
                                .setMessage("" + pojo!!.message).sneakError()

                        }
                    } else {
                        dismissDialog()
                        UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString())
                    }

                }

                override fun onFailure(call: Call<GetAllDropdownListValueResponse?>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                }

            })

        }
    }

    /**
     * Loads the saved profile for the cached doctor's Aadhaar number and copies it into the form.
     * Unlike the other requests it checks no network and shows no HUD, yet its onFailure calls
     * dismissDialog, which can close a HUD shown by another request.
     */
    fun getDoctorsProfileData(){
        val tokenval: String = pref.getDataPreference((activity as DashboardActivity?)!!, Config.TOKENVAL_DOCTOR, "")!!
        val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)
        val doctor: HospitalDoctor = Paper.book().read("doctor_hospital_details")
        Log.e("@doct", " doctor details "+doctor.toString())

        val call = apiService.GetDoctorDetails("Bearer $tokenval", doctor.AadhaarNo.toString())

        call.enqueue(object : Callback<GetDoctorsDetails> {
            override fun onResponse(
                call: Call<GetDoctorsDetails?>,
                response: Response<GetDoctorsDetails?>
            ) {
                if (view == null) return

                if (response.isSuccessful) {

                    val pojo: GetDoctorsDetails? = response.body()
                    if (pojo != null) {
                        try {
                            if (pojo.success) {
                                val obj = pojo.DoctorProfile
                                // These five fields are written whatever the value, and "" + null
                                // gives the text "null". The fields after them are written only
                                // when non-null; otherwise the view keeps its current text.
                                requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_firstname_txt).setText("" + obj.DoctoProfileDetails.FirstName)

                                requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_middlename_txt).setText("" + obj.DoctoProfileDetails.MiddleName)

                                requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_lastname_txt).setText("" + obj.DoctoProfileDetails.LastName)

                                requireView().findViewById<RobotoRegularTextView>(R.id.doc_reg_adhar_txt).setText("" + obj.DoctoProfileDetails.AadhaarNo)

                                requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_mciregno_txt).setText("" + obj.DoctoProfileDetails.MCIRegNo)
                                if (obj.DoctoProfileDetails.MobileNo != null)
                                    requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_mobileno_txt).setText("" + obj.DoctoProfileDetails.MobileNo)

                                if (obj.DoctoProfileDetails.EmailID != null)
                                    requireView().findViewById<RobotoRegularEditText>(R.id.doc_reg_email_txt).setText("" + obj.DoctoProfileDetails.EmailID)

                                if (obj.DoctoProfileDetails.PANNumber != null)
                                    requireView().findViewById<EditText>(R.id.doc_reg_det_pan_edt).setText("" + obj.DoctoProfileDetails.PANNumber)

                                // Sets the labels that validatefields reads. The spinners stay on
                                // their placeholder, and the skip flags keep their first callbacks
                                // from replacing these labels.
                                if (obj.DoctoProfileDetails.LatestQualification != null)
                                    requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_qual_val).setText("" + obj.DoctoProfileDetails.LatestQualification)

                                if (obj.DoctoProfileDetails.SpicilityOfTheDocteor != null)
                                    requireView().findViewById<RobotoBoldTextView>(R.id.doc_reg_det_spl_val).setText("" + obj.DoctoProfileDetails.SpicilityOfTheDocteor)

                            } else {
                                Sneaker.with(mActivity!!).setTitle("Error!!")
                                    .setMessage("Doctor's data not found").sneakError()
                                UtilClass.showErrorInDialog(mActivity!!, "" + pojo.message )
                            }
                        } catch (e: Exception) {
                            // Any exception while filling the form is logged with fixed text only;
                            // fields set before it stay set.
                            Log.e("@err ", "  error ")
                        }
                    }

                } else {
                    UtilClass.showErrorInDialog(mActivity!!, "" + response.message().toString() )
                }

            }

            override fun onFailure(call: Call<GetDoctorsDetails?>, t: Throwable) {
                dismissDialog()
                Log.d("onFailure", t.toString())
            }

        })

    }

    /**
     * Prompts only when write access is missing. When write access is already granted, the camera
     * permission listed in PERMISSIONS_STORAGE is not requested.
     */
    fun verifyStoragePermissions(activity: Activity?) { // Check if we have write permission
        val permission = ActivityCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) { // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) { // If request is cancelled, the result arrays are empty.
            // An empty result array means the request was cancelled. That case and a denied first
            // permission both show the same toast.
            if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { // Permission has been denied
                Toast.makeText(
                    mContext!!, "Cannot write images to external storage",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Options are matched by their text, so any label changed in the array must also be changed in
     * the comparisons below.
     */
    private fun selectCameraOrGallary() {
        val options =
            arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity!!)
        builder.setTitle("Add Photo!")
        builder.setItems(options, DialogInterface.OnClickListener { dialog, item ->
            if (options[item] == "Take Photo") {
                dispatchTakePictureIntent()
            } else if (options[item] == "Choose from Gallery") {
                selectPicture()
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        })
        builder.show()
    }


    /**
     * Does nothing if no app can handle ACTION_IMAGE_CAPTURE. Order matters: createImageFile sets
     * currentPhotoPath before galleryAddPic reads it, and setPic reads it later.
     */
    private fun dispatchTakePictureIntent() {

        val takePictureIntent =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mActivity!!.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Toast.makeText(mActivity!!, "file creation error", Toast.LENGTH_SHORT).show()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                galleryAddPic()
                // The authority must match a FileProvider declared as packageName + ".provider",
                // and its paths must cover the external Pictures directory; otherwise
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(
                    mActivity!!,
                    (mActivity!!.packageName+".provider"),
                    photoFile
                )

                Toast.makeText(mActivity!!, "Photo URI :"+photoURI, Toast.LENGTH_SHORT).show()

                // With EXTRA_OUTPUT the camera writes the full image to the file, which is why the
                // result branch reads currentPhotoPath rather than the Intent data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    @Throws(IOException::class)
    private fun createImageFile(): File { // Create an image file name
        // The name is JPEG_, then the local time as yyyyMMdd_HHmmss, then _. createTempFile adds
        // unique characters before .jpg, so two captures in the same second still get separate
        // files.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // App-specific external Pictures directory. If this is null, createTempFile falls back to
        // the default temporary directory.
        val storageDir: File? = mActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image =
            File.createTempFile(imageFileName, ".jpg", storageDir)

        currentPhotoPath = image.absolutePath
        Toast.makeText(mActivity!!, "current photo path:$currentPhotoPath", Toast.LENGTH_SHORT).show()

        return image
    }

    /**
     * Broadcasts a media-scan request for the file at currentPhotoPath. dispatchTakePictureIntent
     * calls it just after creating the file, before the camera has written to it.
     */
    private fun galleryAddPic() {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val f = File(currentPhotoPath)
            mediaScanIntent.data = Uri.fromFile(f)
            mActivity!!.sendBroadcast(mediaScanIntent)
        }
    }

    fun selectPicture() { //Intent to select image from file manager
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Select Picture"
            ), SELECT_IMAGE
        )
    }

    /**
     * Example: a 300x200 view and a 3000x4000 photo give min(10, 20) = 10, so inSampleSize is 10.
     * For a photo smaller than the view, the integer division gives 0 and max raises it to 1. The
     * image on screen comes from Picasso loading the file path.
     */
    private fun setPic() { // Get the dimensions of the View
        val targetW: Int = requireView().findViewById<ImageView>(R.id.doctor_mci_cert_image).width
        val targetH: Int =
           requireView().findViewById<ImageView>(R.id.doctor_mci_cert_image).height

        // Get the dimensions of the bitmap
        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(currentPhotoPath, bmOptions)
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight

        // Determine how much to scale down the image
        val scaleFactor =
            Math.min(photoW / targetW, photoH / targetH)

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = Math.max(1, scaleFactor)
        bmOptions.inPurgeable = true
        val bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions)

        Picasso.get().load("file:" + currentPhotoPath).into(requireView().findViewById<ImageView>(R.id.doctor_mci_cert_image))
    }

    /**
     * Copies the content behind uri byte for byte into a fixed file named UploadImage.png, so each
     * copy replaces the previous one whatever the source's name or format. The query result is
     * forced with !!, and size is read from the cursor's first row.
     */
    private fun copyFileToInternalStorage(uri: Uri, newDirName: String): String {
        val returnCursor: Cursor = mActivity!!.contentResolver.query(
            uri, arrayOf(
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
            ), null, null, null
        )!!


        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
        returnCursor.moveToFirst()
        val size = java.lang.Long.toString(returnCursor.getLong(sizeIndex))
        val output: File
        // An empty newDirName puts the file directly in filesDir. mkdir creates only one level,
        // which is enough because filesDir already exists.
        if (newDirName != "") {
            val dir = File(mActivity!!.filesDir.toString() + "/" + newDirName)
            if (!dir.exists()) {
                dir.mkdir()
            }
            output = File(mActivity!!.filesDir.toString() + "/" + newDirName + "/" + "UploadImage.png")
        } else {
            output = File(mActivity!!.filesDir.toString() + "/" + "UploadImage.png")
        }
        try {
            val inputStream = mActivity!!.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(output)
            var read = 0
            // Copies in 1024-byte chunks until read returns -1. Only the bytes actually read are
            // written, so a short last chunk is not padded.
            val bufferSize = 1024
            val buffers = ByteArray(bufferSize)
            while (inputStream!!.read(buffers).also { read = it }!! != -1) {
                outputStream.write(buffers, 0, read)
            }
            inputStream.close()
            outputStream.close()

        } catch (e: Exception) {

            // After an exception the path is still returned; the file then holds whatever was
            // written before the failure, or does not exist.
            Log.e(
                "Exception",
                e.message!!
            )
        }
        return output.path
    }
}
