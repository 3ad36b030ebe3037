/*
 * Shows server-supplied gallery images in a grid-style RecyclerView and opens a full-screen
 * gallery on tap. onCreate posts getGallaryImages to run 200 ms later; that method checks the
 * network, shows a progress HUD and sends an authorised Retrofit request. The callback closes the
 * HUD, parses the JSON array into Media entries appended to listOfMedia, then binds an adapter
 * after a further 800 ms. The dialog field is shared by showDialog and dismissDialog, and
 * listOfMedia is shared by the adapter and the click handler. Failures show a Sneaker error
 * banner.
 */
package com.wb.swasthyasathi.UI.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.redmadrobot.gallery.entity.Media
import com.example.redmadrobot.gallery.entity.MediaType
import com.example.redmadrobot.gallery.ui.GalleryFragment
import com.google.gson.Gson
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.Adapter.MediaAdapter
import com.wb.swasthyasathi.Network.APIClient2
import com.wb.swasthyasathi.Network.APIInterface2
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.Utils.UtilClass

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GallaryActivity : AppCompatActivity() {
    /**
     * Set by showDialog and read by dismissDialog; stays null until the first load starts.
     */
    var dialog: KProgressHUD? = null
    /**
     * Helper used here only to read the bearer token from the Config.DATA preference file.
     */
    private val pref = SharedPref()
    /**
     * Appended to by each successful response and never cleared, so a second call to
     * getGallaryImages would add the same entries again.
     */
    val listOfMedia = ArrayList<Media>()
    private val listOfMediaX = arrayListOf(
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/IMG_9717_2019-06-12--10-58-47.JPG",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/IMG_9717_2019-06-12--10-58-47.JPG"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/VideoFileUpload/Video_Audio_File_2019-29-11--15-14-46.mp4",
            mediaType = MediaType.VIDEO,
            thumbnail ="https://swasthyasathi.gov.in/Content/VideoFileUpload/Video_Audio_File_2019-29-11--15-14-46.mp4"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/banner-pic2_2019-12-11--19-20-43_2019-29-11--15-06-55.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/banner-pic2_2019-12-11--19-20-43_2019-29-11--15-06-55.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/VideoFileUpload/Video_Audio_File_2019-23-12--11-50-24.mp4",
            mediaType = MediaType.VIDEO,
            thumbnail ="https://swasthyasathi.gov.in/Content/VideoFileUpload/Video_Audio_File_2019-23-12--11-50-24.mp4"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/1Card%20Distribution_2019-06-12--11-32-07.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/1Card%20Distribution_2019-06-12--11-32-07.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/IMG-20161231-WA0012_2019-06-12--11-46-42.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/IMG-20161231-WA0012_2019-06-12--11-46-42.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-27-1--17-11-09.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-27-1--17-11-09.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-26-2--16-58-55.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-26-2--16-58-55.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-26-2--16-58-41.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-26-2--16-58-41.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-27-1--17-11-29.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/SliderImage_2020-27-1--17-11-29.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/IMG-20170112-WA0033_2019-06-12--11-45-28.jpg",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/IMG-20170112-WA0033_2019-06-12--11-45-28.jpg"
        ),
        Media(
            path ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/Healthcamp%20at%20Habibpur%20GP,%20Habibpud%20Block%20in%20Malda%20Dist_2019-07-12--11-39-19.bmp",
            mediaType = MediaType.IMAGE,
            thumbnail ="https://swasthyasathi.gov.in/Content/Images/SliderImagePath/Healthcamp%20at%20Habibpur%20GP,%20Habibpud%20Block%20in%20Malda%20Dist_2019-07-12--11-39-19.bmp"
        )
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallary)

        // Handler() binds to the main thread's looper here, so the fetch runs on the main thread
        // 200 ms after onCreate returns.
        Handler().postDelayed({
            getGallaryImages()
        }, 200)
    }

    /**
     * When verifyAvailableNetwork returns false nothing happens at all: no dialog, no request and
     * no message.
     */
    fun getGallaryImages() {
        if (UtilClass.verifyAvailableNetwork(this@GallaryActivity)) {
            showDialog(
                this@GallaryActivity,
                getString(R.string.loading_message)
            )
            // An empty string is the default when no token is stored, and the header is then sent
            // with nothing after "Bearer "; the !! fails only if a null was stored.
            val token = pref.getDataPreference(this@GallaryActivity, Config.TOKENVAL, "")!!
            val apiService =
                APIClient2.getClient()!!.create(APIInterface2::class.java)
            val call = apiService.GetGallaryImages(
                "Bearer $token"
            )
            // enqueue runs the request off the main thread, and on Android Retrofit delivers
            // onResponse or onFailure back on the main thread, so views can be touched inside
            // them.
            call.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // isSuccessful is true only for HTTP codes 200 to 299; any other code goes to
                    // the else branch.
                    if (response.isSuccessful) {
                        dismissDialog()
                        val string = response.body()!!
                        val gson = Gson()
                        try {
                            Log.d("@ ", "" + string)
                            // The body must be JSON array text; anything else throws
                            // JSONException, which the catch only prints, leaving the screen
                            // empty.
                            val jsonArray = JSONArray(string)
                            var eachethno = JSONObject()
                            var getImages = Media("", MediaType.IMAGE, "")

                            if (jsonArray.length() > 0) {
                                // For an array of 3 objects, the loop runs i = 0, 1, 2.
                                for (i in 0..jsonArray.length() - 1) {
                                    // A non-object element throws ClassCastException, which is
                                    // caught below; entries added before it stay in listOfMedia,
                                    // but the adapter is never bound.
                                    val jsonObject: JSONObject = jsonArray.get(i) as JSONObject
                                    // The server value is joined to DOC_URL_BASE by plain
                                    // concatenation, so a value "/a.jpg" becomes DOC_URL_BASE
                                    // followed by "/a.jpg"; a missing key throws JSONException.
                                    val imgurl = Config.DOC_URL_BASE +  jsonObject.get("gallaryimage_url").toString()
                                    // Every entry is typed IMAGE and uses the same address for the
                                    // full image and the thumbnail.
                                    getImages = Media(
                                        path = imgurl,
                                        mediaType = MediaType.IMAGE,
                                        thumbnail =imgurl
                                    )
                                    listOfMedia.add(getImages)

                                }
                                // The adapter and the fragment get the same list object, so a
                                // tapped adapter position indexes the same entry in
                                // GalleryFragment.
                                Handler().postDelayed({
                                    val recyclerView = findViewById<RecyclerView>(R.id.gallary_recyclerView)
                                    val adapter = MediaAdapter()
                                    adapter.items = listOfMedia
                                    // position is the index into listOfMedia at which
                                    // GalleryFragment opens.
                                    adapter.onItemClick = { position ->
                                        GalleryFragment.create(listOfMedia, position)
                                            .show(supportFragmentManager, "fragment_tag_gallery")
                                    }
                                    recyclerView.setAdapter(adapter)
                                    // Tells RecyclerView its own size does not depend on its
                                    // content, so item changes do not force a relayout of the view
                                    // itself.
                                    recyclerView.setHasFixedSize(true)
                                },800)

                            } else {
                                // An empty array is shown to the user as an error, with the same
                                // message as a failed request.
                                Sneaker.with(this@GallaryActivity)
                                    .setTitle("Error!!")
                                    .setMessage(" Gallary images cannot be displayed")
                                    .sneakError()

                            }

                        } catch (e: Exception) {
                            // Parse errors are only printed; no banner appears, and the dialog was
                            // already dismissed above.
                            e.printStackTrace()
                        }

                    } else {
                        dismissDialog()
                        Sneaker.with(this@GallaryActivity)
                            .setTitle("Error!!")
                            .setMessage(" Gallary images cannot be displayed")
                            .sneakError()
                    }
                }
                // Called for transport problems such as no connection or a timeout, not for HTTP
                // error codes, which reach onResponse.
                override fun onFailure(call: Call<String>, t: Throwable) { // Log error here since request failed
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                    Sneaker.with(this@GallaryActivity)
                        .setTitle("Error!!")
                        .setMessage(" Gallary images cannot be displayed")
                        .sneakError()
                }
            })
        }
    }

    /**
     * setCancellable(true) lets the user close the HUD with back; the request keeps running, and
     * its callback still calls dismissDialog.
     */
    private fun showDialog(mContext: Context, msg: String) {
        dialog = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        if (dialog != null)
            dialog!!.show()
    }

    /**
     * Does nothing when no dialog exists or it is already closed, for example after the user
     * cancelled it; every callback path calls it once.
     */
    fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }


}
