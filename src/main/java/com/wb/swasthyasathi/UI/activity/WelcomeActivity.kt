/*
 * Shows a three-slide onboarding ViewPager with a row of dot indicators, then leaves for
 * DashboardActivity. initElements builds the pager and dots, and a page listener redraws the dots
 * on every page change. The Next button advances one slide and becomes "Proceed" on the last one.
 * Pressing it again, or Skip, opens the dashboard and finishes this screen with a fade.
 */
package com.wb.swasthyasathi.UI.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.wb.swasthyasathi.Adapter.PagerAdapter
import com.wb.swasthyasathi.R
import com.wb.swasthyasathi.SharedPreference.SharedPref
import com.wb.swasthyasathi.UiHelper.RobotoBoldTextView

class WelcomeActivity : AppCompatActivity(),View.OnClickListener {


    /**
     * The array order is the slide order, and its size sets how many dots are drawn.
     */
    var layoutsarray : IntArray = intArrayOf(R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3)
    lateinit var mPager : ViewPager
    lateinit var mAdpter : PagerAdapter
    lateinit var dotsLayout : LinearLayout
    private var dots :  Array<ImageView>?=null
    private val pref = SharedPref()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        initElements()
        initListeners()
    }

    fun initListeners(){
        findViewById<RobotoBoldTextView>(R.id.tv_skip).setOnClickListener(this)
        findViewById<RobotoBoldTextView>(R.id.tv_next).setOnClickListener(this)
    }

    fun initElements(){



        mPager = findViewById<View>(R.id.view_pager) as ViewPager
        mAdpter = PagerAdapter(layoutsarray,this)
        mPager.adapter = mAdpter
        dotsLayout = findViewById(R.id.layoutDots)
        // Draws page 0's dots up front, because onPageSelected does not fire for the initial page.
        createDots(0)
        mPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Fires for both swipes and setCurrentItem calls, so the dots follow either kind of
            // navigation.
            override fun onPageSelected(position: Int) {
                createDots(position)

            }
        })

    }

    override fun onClick(v: View?) {

        when(v?.id){
            R.id.tv_skip -> {
                startActivity(Intent(this, DashboardActivity::class.java))
                // Finishing removes the welcome screen from the back stack, so Back from the
                // dashboard does not return here.
                finish()
                overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
            // Trace for three slides: page 0 goes to page 1; page 1 goes to page 2 and relabels
            // Next as "Proceed"; page 2 reuses the Skip handler. Swiping to page 2 does not change
            // the label.
            R.id.tv_next -> {
                   var currpos : Int = mPager.currentItem
                  if(currpos==1){
                      mPager.setCurrentItem(mPager.currentItem+1)
                      findViewById<RobotoBoldTextView>(R.id.tv_next).setText("Proceed")
                  }else if(currpos==2){
                      findViewById<RobotoBoldTextView>(R.id.tv_skip).performClick()

                  }else {
                      mPager.setCurrentItem(mPager.currentItem + 1)
                  }
            }
        }
    }
    fun createDots(position: Int){

        // Clearing first stops each page change from stacking another row of dots.
        dotsLayout.removeAllViews()
        dots = Array(layoutsarray.size) { ImageView(this) }

        for (i in 0 .. dots!!.size-1 ){
            dots!![i] = ImageView(this)
            // Only the dot at the selected position gets the active drawable.
            if(i==position){
                dots!![i].setImageDrawable(ContextCompat.getDrawable(this,R.drawable.active_dots))
            }else{
                dots!![i].setImageDrawable(ContextCompat.getDrawable(this,R.drawable.inactive_dots))
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            // The margins are raw pixels, giving an 8 px gap between neighbouring dots.
            params.setMargins(4,0,4,0)
            dotsLayout.addView(dots!![i],params)
        }
    }

}
