package com.wb.swasthyasathi.UiHelper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that turns to the next page every interval once startAutoScroll is called. With
 * cycle on it goes back to the first page after the last; with cycle off it stops there. Paging
 * pauses while the view is detached from its window.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private val turnPage = Runnable { nextPage() }
    private var intervalMillis = DEFAULT_INTERVAL
    private var cycleOn = true
    private var running = false

    fun startAutoScroll() {
        running = true
        schedule()
    }

    fun setInterval(interval: Long) {
        intervalMillis = interval
        if (running) schedule()
    }

    fun setCycle(cycle: Boolean) {
        cycleOn = cycle
    }

    private fun schedule() {
        handler.removeCallbacks(turnPage)
        // Removing any pending callback first keeps at most one page turn queued, however often
        // schedule runs.
        if (running && isAttachedToWindow) handler.postDelayed(turnPage, intervalMillis)
    }

    private fun nextPage() {
        val count = adapter?.count ?: 0
        val next = currentItem + 1
        when {
            next < count -> setCurrentItem(next, true)
            // Wrapping needs more than one page. With zero or one page nothing moves, but the
            // timer keeps running, so pages added later start turning.
            cycleOn && count > 1 -> setCurrentItem(0, true)
            // With cycle off, reaching the last page stops auto scroll until startAutoScroll is
            // called again.
            count > 1 -> {
                running = false
                return
            }
        }
        schedule()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paging resumes after reattachment only if startAutoScroll was called and has not
        // stopped.
        schedule()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_INTERVAL = 1500L
    }
}
