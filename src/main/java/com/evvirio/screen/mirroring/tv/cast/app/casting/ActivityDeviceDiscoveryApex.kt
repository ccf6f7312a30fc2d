/*
 * Runs a Connect SDK discovery session for as long as the activity lives and shows the devices it
 * finds. DiscoveryManager calls back into this activity, which adds or removes DeviceEntry items
 * in deviceList. Each change posts the whole list through devicesLiveData, whose observer is
 * registered in onCreate and removed in onDestroy. onDestroy also unregisters the listener and
 * stops the manager, undoing the setup from onCreate.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.adapter.DeviceListAdapter
import app.callbacks.DispatchingClickListener
import app.callbacks.DispatchingObserver
import app.device.DeviceEntry
import app.permissions.LocaleUtils
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityDeviceDiscoveryBinding as DeviceDiscoveryBinding
import androidx.appcompat.app.AppCompatActivity

class ActivityDeviceDiscoveryApex : AppCompatActivity(), DiscoveryManagerListener {
    
    lateinit var adapter: DeviceListAdapter
    lateinit var mDiscoveryManager: DiscoveryManager
    lateinit var binding: DeviceDiscoveryBinding
    
    /**
     * Set to an empty list in onCreate before the listener is added. Every postValue hands over
     * this same instance, so an observer holding it also sees later edits.
     */
    var deviceList: ArrayList<DeviceEntry>? = null
    
    val devicesLiveData = MutableLiveData<List<DeviceEntry>>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        setContentView(DeviceDiscoveryBinding.inflate(layoutInflater).also { binding = it }.root)
        
        DiscoveryManager.init(this)
        mDiscoveryManager = DiscoveryManager.getInstance()
        // The listener is registered before start() so that devices found as soon as discovery
        // begins still reach onDeviceAdded, which needs the list made first.
        deviceList = arrayListOf()
        mDiscoveryManager.addListener(this)
        mDiscoveryManager.start()
        
        binding.backBtn.setOnClickListener(DispatchingClickListener(0, this))
        devicesLiveData.observe(this, DispatchingObserver(0, this))
    }
    
    override fun onDestroy() {
        // Detaches the observer and the discovery listener registered in onCreate before stopping
        // the shared manager.
        devicesLiveData.removeObservers(this)
        mDiscoveryManager.removeListener(this)
        mDiscoveryManager.stop()
        super.onDestroy()
    }
    
    override fun onBackPressed() {
        finish()
    }
    
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        Log.d("discoveryTest", "device name :${device?.friendlyName} | service : ${device?.connectedServiceNames}")
        // A device with no friendly name still gets an entry, with a null name.
        deviceList?.add(
            DeviceEntry(
                device,
                device?.friendlyName,
            )
        )
        // postValue can be called from whichever thread the manager calls back on. If several
        // posts arrive before the main thread runs, only the last value is delivered.
        devicesLiveData.postValue(deviceList)
    }
    
    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        Log.d("discoveryTest", "device removed - device name :${device?.friendlyName}")
        // Removal builds a fresh DeviceEntry, so it only finds the stored entry when DeviceEntry
        // equality matches on these two values.
        deviceList?.remove(
            DeviceEntry(
                device,
                device?.friendlyName,
            )
        )
        devicesLiveData.postValue(deviceList)
    }
    
    /**
     * Updates are ignored, so an entry keeps the name it had when it was added.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
    }
    
    /**
     * A failure is only logged; the listener stays registered and the list is left as it was.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        Log.d("discoveryTest", "onDiscoveryFailed :${error?.message}")
    }
    
    companion object {
        const val initialValue = 0
    }
}
