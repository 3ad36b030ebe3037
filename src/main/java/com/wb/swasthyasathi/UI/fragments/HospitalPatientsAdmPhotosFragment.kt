/*
 * A fragment that lets a hospital user take or choose one patient photo and upload it with the
 * device's latitude and longitude to a server. On creation it hides the dashboard's bottom
 * navigation, wires the two buttons, asks for storage permission, prompts for GPS and, half a
 * second later, reads the location. The camera and gallery paths each leave the chosen image's
 * file path in currentPhotoPath, which the confirm button checks before uploadUserPic sends it as
 * a multipart request. Lat, Longidute and currentPhotoPath are shared between these steps, so a
 * photo and location must be in place before confirming.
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
import android.graphics.Bitmap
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
import android.view.WindowManager
import android.widget.ImageView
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
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.squareup.picasso.Picasso
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.vincent.filepicker.filter.entity.NormalFile
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.LoginViewModel
import com.wb.swasthyasathi.gps.GPSTracker
import com.wb.swasthyasathi.gps.GpsUtils
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.HospitalUser
import com.wb.swasthyasathi.models.validateurn.HospitalPatient

import io.paperdb.Paper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalPatientsAdmPhotosFragment : Fragment(), View.OnClickListener {


    /**
     * Progress HUD shared by showDialog and dismissDialog. It holds the most recent one created,
     * so a second upload replaces the reference.
     */
    var dialog: KProgressHUD?=null;
    var gps: GPSTracker? = null
    /**
     * Stay "0" until checkForLatLong reads a position. An upload made before then, or without a
     * location fix, sends "0" for both.
     */
    var Lat: String = "0"
    var Longidute: String = "0"
    private var pref: SharedPref = SharedPref()


    val REQUEST_CODE_CV = 2299
    private val SELECT_IMAGE = 300;
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Absolute path of the image to upload. It starts as "", which validate treats as no image.
     */
    var currentPhotoPath: String? = ""
    var picUriCvList: ArrayList<ImageFile> = ArrayList()
    private val PERMISSIONS_STORAGE =
        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
    private val REQUEST_EXTERNAL_STORAGE = 1
    var picUriList: ArrayList<ImageFile> = ArrayList()
    var isLocationEnabled: Boolean = false
    var isMapEnabled: Boolean = false
    private var loginViewModel: LoginViewModel? = null


    /**
     * Set in onCreateView. Most methods use these with !!, so they must run only after the view
     * has been created.
     */
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null

    companion object {
        fun newInstance(): HospitalPatientsAdmPhotosFragment {
            return HospitalPatientsAdmPhotosFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The host must be a DashboardActivity. The cast below, and the later token read, fail
        // with another host.
        mContext = activity as Context
        mActivity = activity as AppCompatActivity

        (activity as DashboardActivity).findViewById<BottomNavigationView>(R.id.navigation)
            .visibility = View.GONE

        return inflater.inflate(R.layout.fragment_hospital_patient_adm_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)


        initListeners()

        gps = GPSTracker(mContext)

        // Runs on the main thread 500 ms later, so the storage permission request and GPS prompt
        // from initListeners are issued first.
        Handler(Looper.getMainLooper()).postDelayed({
            checkForLatLong()
        }, 500)


    }

    /**
     * Must run after onCreateView has returned the view, because view!! throws before that.
     */
    fun initListeners(){
        view!!.findViewById<RobotoBoldButton>(R.id.patient_takeimage_btnConfirm).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.patient_take_photo).setOnClickListener(this)

        verifyStoragePermissions(mActivity!!)

        // the GPS status reported back is not used here
        GpsUtils(mActivity!!).turnGPSOn(object : GpsUtils.onGpsListener {
            override fun gpsStatus(isGpsEnabled: Boolean) {
            }
        })

    }


    /**
     * Asks for both location permissions. Once Dexter reports back, it reads the position if
     * GPSTracker says it can, whatever the report contains. Otherwise it opens the location
     * settings prompt and keeps the previous Lat and Longidute.
     */
    fun checkForLatLong() {
        Dexter.withActivity(mActivity)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // The position is captured once, here. It is not updated while the user stays
                    // on the screen.
                    if (gps!!.canGetLocation()) {
                        Lat = gps?.latitude.toString()
                        Longidute = gps?.longitude.toString()
                        Log.e("lati", "lati>>>>" + Lat)
                        Log.e("longi", "longi>>>>" + Longidute)
                        Toast.makeText(
                            mContext,
                            "Lat: " + Lat + " Longidute: " + Longidute,
                            Toast.LENGTH_SHORT
                        ).show()
                        isLocationEnabled = true
                    } else {
                        gps!!.showSettingsAlert()
                        isLocationEnabled = false
                    }

                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Cancelling skips any rationale UI, so the user sees only the system dialog.
                    token.cancelPermissionRequest()
                }
            }).check()

    }


    /**
     * Routes the confirm button to validate and the photo tile to the camera/gallery chooser.
     * Other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.patient_takeimage_btnConfirm -> {
                validate()
            }
            R.id.patient_take_photo -> {
                selectCameraOrGallary()
            }
        }

    }


    private fun validate(){

        // strError begins with a space and each error adds a leading space and trailing comma.
        // With only a missing image, the dialog text is "  Image not selected,".
        var cntError: Int = 0
        var strError: String = " "


        // An empty path, or an empty file (a cancelled capture), counts as "no image".
        // currentPhotoPath is filled by the camera and gallery paths, but the picker result
        // (request 256) fills picUriList only and leaves this value unchanged.
        if (currentPhotoPath != null && (currentPhotoPath == "" || File(currentPhotoPath!!).length() == 0L)) {


            strError += " Image not selected,"

            cntError++
        }

        if (cntError > 0) {
            UtilClass.showErrorInDialog(mActivity!!, strError)
        } else {
            uploadUserPic()
        }
    }
    /**
     * Uploads the image at currentPhotoPath. It uses the hospital token from preferences and the
     * patient's URN_No and Patient_Id from the Paper record "ot_hospital_patient_details". When
     * the network check fails, nothing further runs here.
     */
    fun uploadUserPic() {

        if (UtilClass.verifyAvailableNetwork(mActivity!!)) {

            showDialog(context!!, getString(R.string.loading_message));

            val token: String = pref.getDataPreference(
                activity as DashboardActivity,
                Config.TOKENVAL_HOSPITAL,
                ""
            )!!


            // hosp_user is read only to be logged. The request uses the patient record and the
            // token.
            val hosp_user: HospitalUser = Paper.book().read<HospitalUser>("ot_hospital_details")
            Log.e("@hosp", " Ot hospital details " + hosp_user.toString())

            val ot_patient_details: HospitalPatient =
                Paper.book().read<HospitalPatient>("ot_hospital_patient_details")


            val apiService: APIInterface2 = APIClient2.getClient()!!.create(APIInterface2::class.java)

            val file = File(currentPhotoPath!!)

            Log.d("@ file path : ", file.absolutePath)


            // The whole file is sent as the body of a single form part named "UploadImage",
            // keeping the file's own name, e.g. UploadImage.png for a gallery copy.
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val image: MultipartBody.Part =
                MultipartBody.Part.createFormData("UploadImage", file.name, requestBody)

            // The token is sent as a Bearer authorization value. The latitude and longitude go as
            // the strings held at this moment.
            val uploadCall: Call<SimpleResponse> = apiService.addPatientImage(
                "Bearer " + token,
                ot_patient_details.URN_No,
                ot_patient_details.Patient_Id.toString(),
                Lat,
                Longidute,
                image
            )

            uploadCall.enqueue(object : Callback<SimpleResponse> {
                override fun onResponse(
                    call: Call<SimpleResponse>,
                    response: Response<SimpleResponse>
                ) {
                    // The callback can arrive after the fragment's view is gone, so it stops
                    // before touching UI or mActivity.
                    if (view == null) return

                    if (response.isSuccessful) {

                        dismissDialog()
                        if (response.isSuccessful) {

                            var respval = response.body()!!

                            // An HTTP 2xx reply can still carry success == false. The server's
                            // message is then shown.
                            if (respval.success!!) {

                                showSuccessInDialog(mActivity!!)



                            } else {
                                Sneaker.with(mActivity!!)
                                    .setTitle("Error!!")
                                    .setMessage("" + respval.message).sneakError()

                            }

                        }


                    } else {
                        // A non-2xx reply shows the HTTP status message, not a server body.
                        dismissDialog()
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + response.message()).sneakError()
                    }

                }

                // A network or parsing failure hides the progress HUD, logs the cause and tells
                // the user.
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString());
                    Sneaker.with(mActivity!!)
                        .setTitle("Error!!")
                        .setMessage("Something went wrong. Pls try after sometime.").sneakError()
                }
            })
        }
    }


    /**
     * Creates a fresh spinner each call. Because it is cancellable, the user can dismiss it with
     * back while the request keeps running.
     */
    private fun showDialog(mContext: Context, msg: String) {


        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    /**
     * Does nothing when no HUD was created or it is already hidden, so every callback branch can
     * call it unconditionally.
     */
    private fun dismissDialog(){

        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }


    /**
     * Not cancellable, so the user must tap one of the two controls. Submit replaces the container
     * with the patient list and adds it to the back stack under "hospitalpatientadmlist". The
     * cross only closes the dialog and stays on this screen.
     */
    fun showSuccessInDialog(mActivity: Context) {
        val dialog_reason = Dialog(mActivity)
        dialog_reason.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_reason.setCancelable(false)
        dialog_reason.setContentView(R.layout.dialog_confirm_submission)

        val window: Window = dialog_reason.window!!
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val dlg_submit = dialog_reason.findViewById(R.id.dlg_submit) as TextView
        val dlg_img_crs = dialog_reason.findViewById(R.id.dlg_img_crs) as ImageView



        dlg_submit.setOnClickListener {
            dialog_reason.dismiss()
            activity!!.supportFragmentManager.beginTransaction().replace(
                R.id.container,
                HospitalPatientsAdmListFragment.newInstance(),
                "hospitalpatientadmlist"
            ).addToBackStack("hospitalpatientadmlist").commit()
        }

        dlg_img_crs.setOnClickListener { dialog_reason.dismiss() }
        dialog_reason.show()

    }


    /**
     * Checks only the write permission but requests write and camera together. When write is
     * already granted, the camera permission is not requested here.
     */
    fun verifyStoragePermissions(activity: Activity?) {


        // Check if we have write permission
        val permission =
            ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            )
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {

            // Only the first result, the write permission, is examined. A grant does nothing, and
            // a denial only shows a toast.
            REQUEST_EXTERNAL_STORAGE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(mContext!!, "Cannot write images to external storage", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Opens the image picker with its camera option and a limit of one image. The result arrives
     * under request code 256.
     */
    fun TakePic() {
        val intent = Intent(mActivity!!, ImagePickActivity::class.java)
        intent.putExtra("IsNeedCamera", true)
        intent.putExtra("MaxNumber", 1)
        startActivityForResult(intent, 256)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {


            // Gallery result: the selected content is copied into app storage and that copy
            // becomes currentPhotoPath, so the upload reads a plain file rather than a content
            // URI.
            SELECT_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        // The decoded bitmap is not kept. If the content cannot be opened, this
                        // throws IOException, which skips the copy and leaves currentPhotoPath as
                        // it was.
                        MediaStore.Images.Media.getBitmap(mActivity!!.contentResolver, data.data)


                        var actualFileUri = data.data
                        var newFilePath = actualFileUri?.let {
                            copyFileToInternalStorage(
                                it,
                                "testimage"
                            )
                        }
                        Log.d("@ saved file", newFilePath!!)
                        currentPhotoPath = newFilePath

                        val myBitmap: Bitmap? = BitmapFactory.decodeFile(currentPhotoPath)

                        view!!.findViewById<ImageView>(R.id.patient_image)
                            .setImageBitmap(myBitmap)



                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(mActivity!!, "Canceled", Toast.LENGTH_SHORT).show()
            }


            // With EXTRA_OUTPUT set in dispatchTakePictureIntent, the camera writes to the file
            // already at currentPhotoPath, so the result intent's data is not needed.
            REQUEST_IMAGE_CAPTURE -> if (resultCode == Activity.RESULT_OK) {

                setPic()


            } else if (resultCode == Activity.RESULT_CANCELED) {
                // User cancelled the image capture
                Toast.makeText(mContext!!, "Canceled", Toast.LENGTH_SHORT).show()
            }



            256 -> if (resultCode == Activity.RESULT_OK) {



                // Each pick appends to a list kept across picks. The preview shows entry 0.
                picUriList.addAll(data!!.getParcelableArrayListExtra<ImageFile>("ResultPickImage")!!)

                Log.d("@ image path", " " + picUriList[0].path)
                Log.d("@ Data", "Data" + Gson().toJson(picUriList))

                view!!.findViewById<ImageView>(R.id.patient_image)
                    .setImageURI(Uri.parse(picUriList[0].path))


            }



            // File picker result: reads the first file's path into a local value.
            1024 -> if (resultCode == Activity.RESULT_OK) {


                var files =
                    data!!.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")!!


                Log.d("@ file path", " " + files[0].path)

                var file = files[0].path;

            }
        }

    }


    /**
     * Builds a chooser. The branch is chosen by comparing the tapped option's text, so renaming an
     * option means changing its comparison too.
     */
    private fun selectCameraOrGallary() {
        val options = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")
        val builder =
            AlertDialog.Builder(mActivity!!)
        builder.setTitle("Add Photo!")
        builder.setItems(options,
            DialogInterface.OnClickListener { dialog, item ->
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
     * Does nothing when no app can handle the capture intent. Otherwise it creates the target
     * file, which also sets currentPhotoPath, and passes it to the camera through the
     * FileProvider.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(mActivity!!.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                Toast.makeText(mActivity!!, "file creation error", Toast.LENGTH_SHORT).show()
            }
            if (photoFile != null) {
                galleryAddPic()
                val photouri: Uri = FileProvider.getUriForFile(
                    mActivity!!,
                    mActivity!!.packageName.toString() + ".provider",
                    photoFile
                )
                Toast.makeText(mActivity!!, "Photo URI :$photouri", Toast.LENGTH_SHORT).show()
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photouri)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Names look like JPEG_<yyyyMMdd_HHmmss>_<suffix>.jpg. createTempFile adds a unique
        // suffix, so two captures in the same second get different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // App-specific pictures folder on external storage. If it is null, createTempFile falls
        // back to the system temporary directory.
        val storageDir: File? = mActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val image: File = File.createTempFile(imageFileName, ".jpg", storageDir)
        // The path is recorded before the camera runs. A cancelled capture therefore still leaves
        // currentPhotoPath pointing at the empty temp file, which validate() takes as no image.
        currentPhotoPath = image.absolutePath
        Toast.makeText(mActivity!!, "current photo path:$currentPhotoPath", Toast.LENGTH_SHORT)
            .show()
        return image
    }

    /**
     * Asks the media scanner to index the file at currentPhotoPath. Here it runs before the camera
     * has written to the file.
     */
    private fun galleryAddPic() {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(currentPhotoPath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        mActivity!!.sendBroadcast(mediaScanIntent)
    }

    fun selectPicture() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            SELECT_IMAGE
        )
    }

    /**
     * Reads the capture's dimensions without decoding pixels, then computes a sample size from the
     * preview's size. The preview itself is loaded by Picasso from the file path.
     */
    private fun setPic() {
// Get the dimensions of the View
        val targetW: Int = view?.findViewById<ImageView>(R.id.patient_image)!!.width
        val targetH: Int = view?.findViewById<ImageView>(R.id.patient_image)!!.height
        // Get the dimensions of the bitmap
        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(currentPhotoPath, bmOptions)
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight
        // Determine how much to scale down the image
        val scaleFactor = Math.max(1, Math.min(photoW / targetW, photoH / targetH))
        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaleFactor
        bmOptions.inPurgeable = true
        BitmapFactory.decodeFile(currentPhotoPath, bmOptions)
        Picasso.get().load("file:" + currentPhotoPath)
            .into( view?.findViewById<ImageView>(R.id.patient_image)!!)
    }


    /**
     * Copies the content at uri into filesDir/<newDirName>/UploadImage.png, or straight into
     * filesDir when newDirName is "". The fixed name means each gallery pick overwrites the
     * previous copy.
     */
    private fun copyFileToInternalStorage(uri: Uri, newDirName: String): String? {
        val returnCursor: Cursor =
            mActivity!!.contentResolver.query(uri, arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE
            ), null, null, null)!!


        /*
         * Get the column indexes of the data in the Cursor
         * and move to the first row in the Cursor.
         * */
        val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex: Int = returnCursor.getColumnIndex(OpenableColumns.SIZE)
        // Only the first row is read, the single row describing this URI.
        returnCursor.moveToFirst()
        val size: String = java.lang.Long.toString(returnCursor.getLong(sizeIndex))
        val output: File
        if (newDirName != "") {
            val dir: File = File(mActivity!!.filesDir.toString() + "/" + newDirName)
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
            var read: Int
            val buffers = ByteArray(1024)

            // read the input data into a buffer and write it into the
            // output stream until the end of the input.
            while (inputStream!!.read(buffers).also { read = it } != -1) {

                outputStream.write(buffers, 0, read)

            }
            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            // Errors while copying are only logged. The path is still returned, so an empty or
            // missing copy reaches validate, whose length check treats a zero-length file as no
            // image.
            Log.e("Exception", e.message!!)
        }

        return output.path
    }

}
