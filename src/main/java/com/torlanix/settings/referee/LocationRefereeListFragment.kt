package com.torlanix.settings.referee

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.handlers.ActionClickListener
import com.torlanix.R
import com.torlanix.base.config.AppConfig

/**
 * The shop's referee locations, which the sidebar's referee row opens while the device has no referee.
 * Its locate button asks for the device's position (location on, the permission granted) to find the
 * locations near it.
 */
class LocationRefereeListFragment : Fragment() {
    /** The device's last known position, once location was asked for and allowed. */
    var location: Location? = null
        private set

    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) readLocation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = AppConfig.getRefereeTitle().ifBlank { getString(R.string.referee) } })
            addView(Button(context).apply {
                setText(R.string.referee_locate)
                setOnClickListener(ActionClickListener(this@LocationRefereeListFragment, 4))
            })
        }
    }

    /** Reads the device's position, asking for the location permission first where it is not granted. */
    fun requestLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation()
        } else {
            permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    @SuppressLint("MissingPermission")
    private fun readLocation() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }
}
