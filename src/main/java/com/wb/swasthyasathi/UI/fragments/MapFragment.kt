/*
 * Shows one hospital on a Play services map. The fragment's own view is an empty FrameLayout, and
 * onViewCreated puts a SupportMapFragment into it through the child fragment manager. Once the map
 * is ready, showHospital adds a marker and zooms to hospitalLatLng; with no position set, the map
 * keeps its default view.
 */
package com.wb.swasthyasathi.UI.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The map inside HospitalMapFragment: Play services' map, centred on and marking the hospital when its
 * position is known.
 */
class MapFragment() : Fragment() {
    var hospitalLatLng: LatLng? = null

    constructor(hospitalLatLng: LatLng) : this() {
        this.hospitalLatLng = hospitalLatLng
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frame = FrameLayout(requireContext())
        // replace needs the id of a container, so the frame is given a generated one.
        frame.id = View.generateViewId()
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(view.id, map).commit()
        // The callback runs once the map is ready, after the transaction has attached it.
        map.getMapAsync { googleMap -> showHospital(googleMap) }
    }

    fun showHospital(googleMap: GoogleMap) {
        val position = hospitalLatLng ?: return
        googleMap.addMarker(MarkerOptions().position(position).title("Hospital"))
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    }
}
