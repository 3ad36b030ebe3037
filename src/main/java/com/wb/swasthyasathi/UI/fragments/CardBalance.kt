/*
 * Shows the Swasthyasathi card balance for the URN passed in the fragment arguments under "urn",
 * and hides the dashboard's bottom navigation while it is open. onViewCreated hides the result
 * card, puts the URN into the search field and calls getBalance right away; validate re-reads the
 * field and calls getBalance only when it is not blank. getBalance checks the network, shows a
 * spinner, reads the saved token, and observes the LiveData from CardBalanceViewModel. The
 * observer either shows the card with the amount or hides it and shows a banner, then closes the
 * spinner. The shared dialog field links showDialog with dismissDialog.
 */
package com.wb.swasthyasathi.UI.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.irozon.sneaker.Sneaker
import com.kaopiz.kprogresshud.KProgressHUD
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.Config
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UI.activity.DashboardActivity
import com.wb.swasthyasathi.UiHelper.RobotoBoldButton
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView
import com.wb.swasthyasathi.Utils.CustomProgress
import com.wb.swasthyasathi.Utils.UtilClass
import com.wb.swasthyasathi.ViewModel.CardBalanceViewModel
import com.wb.swasthyasathi.models.cardbalance.CardbalanceResponse

class CardBalance : Fragment() {
    companion object {
        fun newInstance() = CardBalance()
    }

    /**
     * Overwritten in onViewCreated from the arguments, so it becomes null when no "urn" argument
     * was given.
     */
    private var SelectedURN: String? = "0"
    var customProgress: CustomProgress = CustomProgress.getInstance()
    private var mActivity: AppCompatActivity? = null
    private var mContext: Context? = null
    private var dActivity: DashboardActivity? = null
    private var cardBalanceViewModel: CardBalanceViewModel? = null
    /**
     * Replaced by a new HUD on each showDialog call, so dismissDialog only closes the most
     * recently shown one.
     */
    var dialog: KProgressHUD? = null

    private var pref = SharedPref()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mContext = activity as Context
        mActivity = activity as AppCompatActivity
        // The host must be a DashboardActivity, or this cast throws ClassCastException before the
        // layout is inflated.
        dActivity = activity as DashboardActivity
        dialog = KProgressHUD(context)
        // Nothing in this class shows the navigation bar again.
        dActivity?.findViewById<BottomNavigationView>(
            R.id.navigation
        )
            ?.setVisibility(View.GONE)

        return inflater.inflate(R.layout.fragment_cardbalance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var mCardView = requireView().findViewById(R.id.cardbalance_card_view) as LinearLayout
        // The card stays hidden until a successful response with a non-empty balance arrives.
        mCardView.visibility = View.GONE

        // The view model is scoped to this fragment, so it is created here and reused if the view
        // is re-created.
        cardBalanceViewModel = ViewModelProviders.of(this).get(CardBalanceViewModel::class.java)

        requireView().findViewById<RobotoBoldButton>(R.id.cardbalance_close_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // dActivity was set in onCreateView, which runs before this listener can fire.
                    dActivity!!.onBackPressed()
                }
            })

        try {
            // A missing arguments bundle or key gives null, and getBalance is then called with a
            // null URN.
            SelectedURN = arguments?.getString("urn")
            Log.d("@ card ", "SelectedURN: " + SelectedURN)
            requireView().findViewById<RobotoBoldTextView>(R.id.cardbalance_searchby_edt).setText(SelectedURN)
            getBalance(SelectedURN)
        } catch (e: java.lang.Exception) {
            // A failure from reading the argument, filling the field or starting the request is
            // logged, and the screen stays open with the card hidden.
            e.printStackTrace()
        }

    }


    /**
     * Reads the search field and sends it to getBalance; a blank field shows an error banner
     * instead, e.g. "" gives "URN cannot be blank".
     */
    fun validate() {
        val edtSearchby =
            requireView().findViewById<RobotoBoldTextView>(R.id.cardbalance_searchby_edt)
        val searchValue = edtSearchby?.text.toString()
        var errorsCount = 0
        var message = " "

        if ((searchValue.equals("") || searchValue == null)) {
            errorsCount++
            message = "   URN cannot be blank,"
        }

        if (errorsCount > 0) {
            Sneaker.with(mActivity!!)
                .setTitle("Error!!")
                .setMessage("" + message)
                .sneakError()
        } else {
            getBalance(searchValue)
        }
    }


    /**
     * Each call adds another observer to the LiveData the view model returns, and every change
     * re-renders the card.
     */
    fun getBalance(urn: String?) {

        // Without a network no request is made; only the shared no-network dialog is shown.
        if (UtilClass.verifyAvailableNetwork(activity as DashboardActivity)) {
            showDialog(context!!, getString(R.string.loading_message))
            // Falls back to an empty token when none has been saved under Config.TOKENVAL.
            val token =
                pref.getDataPreference(activity as DashboardActivity, Config.TOKENVAL, "")!!
            val response = cardBalanceViewModel!!.getCardbalance(token, urn)
            // Tied to the view lifecycle, so updates stop once the view is destroyed.
            response?.observe(viewLifecycleOwner, object :
                Observer<CardbalanceResponse> {
                override fun onChanged(response: CardbalanceResponse?) {
                    val status = response?.success
                    val message = response?.message ?: "Something went wrong. Pls try after sometime."


                    // A null response (no answer, or an error status) or null success flag counts
                    // as a failure.
                    if (status == true) {

                        // A balance of "" counts as nothing left on the card, while a value such
                        // as "250.00" is shown as "₹250.00".
                        if( response?.balance != ""){
                            requireView().findViewById<LinearLayout>(R.id.cardbalance_card_view).visibility = View.VISIBLE
                            requireView().findViewById<RobotoBoldTextView>(R.id.cardbalance_result)
                                .setText("₹" + response?.balance)
                        }else {
                            requireView().findViewById<LinearLayout>(R.id.cardbalance_card_view).visibility = View.GONE
                            requireView().findViewById<RobotoBoldTextView>(R.id.cardbalance_result)
                                .setText("₹ 0.00")
                            Sneaker.with(mActivity!!)
                                .setTitle("Swasthyasathi")
                                .setMessage("You have no balance left on your card.")
                                .sneakWarning()
                        }
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.cardbalance_card_view).visibility = View.GONE
                        requireView().findViewById<RobotoBoldTextView>(R.id.cardbalance_result)
                            .setText("₹ 0.00")
                        Sneaker.with(mActivity!!)
                            .setTitle("Error!!")
                            .setMessage("" + message)
                            .sneakError()
                    }

                    // Runs after every branch, so the spinner closes on success, on zero balance
                    // and on error.
                    dismissDialog()
                }

            })
        } else {
            UtilClass.showDialog(mActivity!!)
        }

    }


    private fun showDialog(mContext: Context, msg: String) {


        // Because the HUD is cancellable, the user can dismiss it before the response arrives.
        dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(msg)
            .setMaxProgress(100)
            .setCancellable(true)
        dialog?.show()

    }

    private fun dismissDialog() {
        // The guard makes this a no-op when no HUD was ever shown or it is already closed.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }


}
