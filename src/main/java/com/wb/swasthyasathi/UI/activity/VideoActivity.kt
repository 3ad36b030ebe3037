/*
 * Loads the gallery video list from the server and shows it as a clickable grid. The fetch starts
 * 200 ms after onCreate, using a bearer token read from SharedPref. The raw String body is parsed
 * with Gson into VideoListResponse, and each entry becomes a Media item whose URL is prefixed with
 * Config.DOC_URL_BASE. A KProgressHUD in the dialog field is shown before the request and
 * dismissed on every callback path. Any failure raises a Sneaker error banner.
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
import com.wb.swasthyasathi.models.videos.GallaryImage
import com.wb.swasthyasathi.models.videos.VideoListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoActivity : AppCompatActivity() {
    /**
     * Set by showDialog and read by dismissDialog; it stays null until the first request starts.
     */
    var dialog: KProgressHUD? = null
    private val pref = SharedPref()

    var list: ArrayList<GallaryImage> = ArrayList()


    /**
     * Each successful response appends to this list, and nothing in this class clears it. A second
     * call to getGallaryVideos would therefore add the same videos again.
     */
    val listOfMedia = ArrayList<Media>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

            // Handler().postDelayed runs the fetch on the main looper 200 ms after the layout is
            // set.
            Handler().postDelayed({
                getGallaryVideos()
            }, 200)
    }

    fun getGallaryVideos(){
        // With no network the method does nothing: no dialog, no request and no message.
        if (UtilClass.verifyAvailableNetwork(this@VideoActivity)) {

            showDialog(this@VideoActivity,
                getString(R.string.loading_message)
            )
            // A missing token falls back to "", which sends the header as just "Bearer ".
            val token = pref.getDataPreference(this@VideoActivity, Config.TOKENVAL, "")!!
            // Only logs whether a token exists, never its value.
            Log.d("@token", "token present: " + token.isNotEmpty())

            val apiService = APIClient2.getClient()!!.create(APIInterface2::class.java)

            // The endpoint returns the body as a plain String, so it is parsed by hand below
            // instead of by a converter.
            val call = apiService.GetGallaryVideos("Bearer " + token)

            call.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // Each branch dismisses the HUD itself, so the spinner is closed before any
                    // banner or list appears.
                    if (response.isSuccessful) {
                        dismissDialog()
                        var response = response.body()!!
                        val gsonObj = Gson()
                        val responseBean: VideoListResponse = gsonObj.fromJson(response , VideoListResponse :: class.java)
                        Log.d("@  ",""+responseBean.message)
                        var  status = responseBean.success
                        var  msg = responseBean.message
                        // Replaces the list field with the parsed GallaryImage list, which Gson
                        // builds as an ArrayList for a List field.
                        list = responseBean.GallaryImage as ArrayList<GallaryImage>
                        if(status) {
                            var vide : Media =
                                Media("", MediaType.VIDEO, "")
                            if(list.size>0) {
                                for (data in list) {
                                    // Example: a base of "B" and a videoUrl of "v/1.mp4" give
                                    // "Bv/1.mp4", which is passed as both the first and third
                                    // Media arguments.
                                    var URL = Config.DOC_URL_BASE + data.videoUrl

                                     vide =
                                        Media(URL, MediaType.VIDEO, URL)

                                    listOfMedia.add(vide)

                                }
                                // The RecyclerView is wired 800 ms after parsing, on the main
                                // thread.
                                Handler().postDelayed({

                                    val recyclerView = findViewById<RecyclerView>(R.id.gallary_recyclerView)
                                    val adapter = MediaAdapter()
                                    adapter.items = listOfMedia
                                    // The click hands the whole media list plus the tapped index
                                    // to GalleryFragment, so it opens at that video.
                                    adapter.onItemClick = { position ->
                                        GalleryFragment.create(listOfMedia, position).show(supportFragmentManager, "fragment_tag_gallery")
                                    }
                                    recyclerView.adapter = adapter
                                    recyclerView.setHasFixedSize(true)
                                }, 800)
                            }else{
                                // Reached when success is true but the server returned zero
                                // videos.
                                Sneaker.with(this@VideoActivity)
                                    .setTitle("Error!!")
                                    .setMessage(" Gallary Videos cannot be displayed")
                                    .sneakError()
                            }

                        }else{
                            // Reached when the server answered 2xx with success false.
                            Sneaker.with(this@VideoActivity)
                                .setTitle("Error!!")
                                .setMessage("Gallary Videos cannot be displayed")
                                .sneakError()
                        }
                        Log.d("@ ",""+responseBean.message)
                    } else {
                        // Non-2xx HTTP status, such as 401 or 500.
                        dismissDialog()
                        Sneaker.with(this@VideoActivity)
                            .setTitle("Error!!")
                            .setMessage("Gallary Videos cannot be displayed")
                            .sneakError()
                    }
                }

                // Called by Retrofit for transport errors such as no connection or a timeout.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    dismissDialog()
                    Log.d("onFailure", t.toString())
                    Sneaker.with(this@VideoActivity)
                        .setTitle("Error!!")
                        .setMessage("Gallary Videos cannot be displayed")
                        .sneakError()
                }
            })

        }
    }

    private fun showDialog(mContext: Context?, msg: String) {
        // Cancellable lets the user close the spinner with Back; the request keeps running and its
        // callback still fires.
        dialog = KProgressHUD.create(this@VideoActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()
    }

    fun dismissDialog() {
        // Guards against both a HUD never created and one already dismissed, for example after a
        // Back press.
        if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
    }


}
