/*
 * Collects installed applications that the system marks as games, publishes them through
 * SharedItemsHolder, and shows them in a three-column grid or an empty-state layout. onCreate
 * resets SharedItemsHolder.items, fills it by scanning the package manager, then assigns it to
 * itemsLiveData. The observer registered afterwards receives that current value once the activity
 * is started and rebuilds the grid on later changes. Games are detected by the category field on
 * Android 10 and later and by the FLAG_IS_GAME bit on earlier releases.
 */
package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.GameAdapter
import app.listeners.LaunchAppAction
import app.listeners.ViewClickHandler
import app.permissions.LocaleUtils
import app.permissions.SharedItemsHolder
import com.evvirio.screen.mirroring.tv.cast.app.databinding.GamesBinding
import androidx.appcompat.app.AppCompatActivity
import models.InstalledApp

class ActivityGamesApex : AppCompatActivity() {
    lateinit var binding: GamesBinding
    lateinit var adapter: GameAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val language = LocaleUtils.selectedIndex
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        binding = GamesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val listInstalledAppsApex: ArrayList<InstalledApp> = ArrayList()

        Log.d("appTest", "check")
        // A fresh list on every creation keeps games from an earlier visit from being appended a
        // second time.
        SharedItemsHolder.items = ArrayList()

        val mPm: PackageManager = packageManager

        // get a list of installed apps.

        val packages: List<ApplicationInfo> =
            mPm.getInstalledApplications(0)
        // On Android 11 and later this list holds only packages visible to this app, so the count
        // can be lower than what is installed.
        Log.d("appTest", "installedApps : " + packages.size)
        for (packageInfo in packages) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Apps whose category is not CATEGORY_GAME skip straight to the next package.
                if (packageInfo.category != ApplicationInfo.CATEGORY_GAME) continue
                SharedItemsHolder.items?.add(
                    InstalledApp(
                        packageInfo.loadIcon(mPm),
                        packageInfo.packageName
                    )
                )
            } else {

                // Masks out the FLAG_IS_GAME bit; any app with that bit cleared fails the equality
                // and is skipped.
                if ((packageInfo.flags and ApplicationInfo.FLAG_IS_GAME) != ApplicationInfo.FLAG_IS_GAME) continue
                SharedItemsHolder.items?.add(
                    InstalledApp(
                        packageInfo.loadIcon(mPm),
                        packageInfo.packageName
                    )
                )
            }
        }
        // setValue must run on the main thread, which onCreate does; the observer below still gets
        // this value because LiveData delivers the latest value to a new active observer.
        SharedItemsHolder.itemsLiveData.value = SharedItemsHolder.items

        binding.backBtn.setOnClickListener(ViewClickHandler(defaultPosition,this))

        SharedItemsHolder.itemsLiveData.observe(
            this
        ) { item ->
            if(item.isNullOrEmpty()){
                binding.txtTop.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }else{
                binding.txtTop.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
                // The list is shown through a new adapter on every change; a tap launches the game.
                adapter = GameAdapter(this, item, LaunchAppAction(this))
                // A new GridLayoutManager is also attached on each change, together with the new
                // adapter.
                binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
                binding.recyclerView.adapter = adapter
            }
            // Hidden in both branches, so the spinner disappears even when no games were found.
            binding.progressBar.visibility = View.GONE
        }

    }

    companion object {
        const val defaultPosition = 0
    }

    override fun onBackPressed() {
        finish()
    }
}
