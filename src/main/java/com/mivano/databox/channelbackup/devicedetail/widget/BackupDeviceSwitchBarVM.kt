/*
 * Mirrors the photo-backup switches as LiveData. Each field is seeded at construction by reading
 * BackUpSetting or AutoBackupHelper. Each update method writes one setting and then posts the
 * value read back, not its argument. When a BackupSettingChangedEvent arrives on the RxBus,
 * refreshValue re-reads all six values, so changes made elsewhere also reach observers. Every
 * method first asks InstrumentAPI whether a dispatcher is registered for its key; if so, it
 * forwards the call there and skips its own body. The bus subscription is held in a
 * CompositeDisposable and disposed in onCleared.
 */
package com.mivano.databox.channelbackup.devicedetail.widget

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.pantransfer.util.BackUpSetting

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BackupDeviceSwitchBarVM(application: Application) : AndroidViewModel(application) {
    @JvmField
    var subscription = CompositeDisposable()
    @JvmField
    val _autoBackupOpenLiveData = MutableLiveData<Boolean>(getCurrentAllowBackup())
    /**
     * Holds a count of chosen folders rather than a flag, so observers get 0 when no folder is
     * selected.
     */
    @JvmField
    val _backupChooseAlbumLiveData = MutableLiveData<Int>(getCurrentBackupFolderSize())
    @JvmField
    val _backupAllLiveData = MutableLiveData<Boolean>(getCurrentBackupAll())
    @JvmField
    val _allowCellularLiveData = MutableLiveData<Boolean>(getCurrentAllowCellular())
    @JvmField
    val _allowLowPowerLiveData = MutableLiveData<Boolean>(getCurrentAllowLowPower())
    @JvmField
    val _allowBackgroundLiveData = MutableLiveData<Boolean>(getCurrentAllowBackground())

    init {
        // The event is moved to the main thread before refreshValue runs. Because refreshValue
        // uses postValue, observers still receive the new values on a later main-loop pass, not
        // inside this callback.
        subscription.addAll(RxBusUtil.listen<BackupSettingChangedEvent>(BackupSettingChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (InstrumentAPI.support(`$surgeonFlag`, "-955644898")) {
                        `$surgeonFlag`!!.`surgeon$dispatch`("-955644898", arrayOf(this, event))
                        return@subscribe
                    }
                    refreshValue()
                })
    }

    fun getCurrentAllowBackup(): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1661947779")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-1661947779", arrayOf(this)) as Boolean
        }
        return BackUpSetting.isAllowAutoBackup(getApplication())
    }

    /**
     * 获取当前的备份范围（备份图库所有资源还是指定的文件夹）
     */
    fun getCurrentBackupAll(): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "988814761")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("988814761", arrayOf(this)) as Boolean
        }
        return BackUpSetting.getBackupAllPhoto()
    }

    /**
     * 获取是否允许移动网络备份
     */
    fun getCurrentAllowCellular(): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "608854613")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("608854613", arrayOf(this)) as Boolean
        }
        return BackUpSetting.isAllowCellular(getApplication())
    }

    /**
     * 是否允许低电量时备份
     */
    fun getCurrentAllowLowPower(): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1021625266")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-1021625266", arrayOf(this)) as Boolean
        }
        return BackUpSetting.getLowPowerBackup()
    }

    /**
     * 是否允许后台转移
     */
    fun getCurrentAllowBackground(): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "1053890193")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("1053890193", arrayOf(this)) as Boolean
        }
        return BackUpSetting.isAllowBackgroundTransfer(getApplication())
    }

    /**
     * 返回当前选中文件夹的数量
     */
    fun getCurrentBackupFolderSize(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "193230568")) {
            // The dispatcher's result is cast with as, so a value of any other type throws
            // ClassCastException here instead of returning.
            return `$surgeonFlag`!!.`surgeon$dispatch`("193230568", arrayOf(this)) as Int
        }
        return AutoBackupHelper.backupFolderSize
    }

    /**
     * Exposes the mutable field as read-only LiveData; a new active observer immediately gets the
     * latest value, starting with the one read at construction.
     */
    fun getAutoBackupOpenLiveData(): LiveData<Boolean> {
        if (InstrumentAPI.support(`$surgeonFlag`, "407889610")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("407889610", arrayOf(this)) as LiveData<Boolean>
        }
        return _autoBackupOpenLiveData
    }

    fun getBackupChooseAlbumLiveData(): LiveData<Int> {
        if (InstrumentAPI.support(`$surgeonFlag`, "1518707331")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("1518707331", arrayOf(this)) as LiveData<Int>
        }
        return _backupChooseAlbumLiveData
    }

    fun getBackupAllLiveData(): LiveData<Boolean> {
        if (InstrumentAPI.support(`$surgeonFlag`, "-718111910")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-718111910", arrayOf(this)) as LiveData<Boolean>
        }
        return _backupAllLiveData
    }

    fun getAllowCellularLiveData(): LiveData<Boolean> {
        if (InstrumentAPI.support(`$surgeonFlag`, "794936454")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("794936454", arrayOf(this)) as LiveData<Boolean>
        }
        return _allowCellularLiveData
    }

    fun getAllowLowPowerLiveData(): LiveData<Boolean> {
        if (InstrumentAPI.support(`$surgeonFlag`, "112645631")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("112645631", arrayOf(this)) as LiveData<Boolean>
        }
        return _allowLowPowerLiveData
    }

    fun getAllowBackgroundLiveData(): LiveData<Boolean> {
        if (InstrumentAPI.support(`$surgeonFlag`, "437192706")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("437192706", arrayOf(this)) as LiveData<Boolean>
        }
        return _allowBackgroundLiveData
    }

    /**
     * 开启备份
     */
    fun openAutoBackup() {
        if (InstrumentAPI.support(`$surgeonFlag`, "793407918")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("793407918", arrayOf(this))
            return
        }
        // The trigger runs first so that the re-read on the next line sees whatever the manager
        // stored. The posted value is the stored switch, not a constant true, so observers see
        // false if the trigger leaves auto backup off.
        AlbumBackupManager.getInstance().triggerAutoBackupByUser("channel_backup")
        _autoBackupOpenLiveData.postValue(getCurrentAllowBackup())
    }

    /**
     * 设置备份范围
     */
    fun updateBackupAll(allow: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-912146935")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-912146935", arrayOf(this, java.lang.Boolean.valueOf(allow)))
            return
        }
        // Write then re-read keeps the LiveData equal to what was stored: updateBackupAll(true)
        // posts getBackupAllPhoto(), which is true only if the write took effect.
        BackUpSetting.setBackupAllPhoto(allow)
        _backupAllLiveData.postValue(getCurrentBackupAll())
    }

    /**
     * 设置是否允许移动网络备份
     */
    fun updateCellular(allow: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-2072208898")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-2072208898", arrayOf(this, java.lang.Boolean.valueOf(allow)))
            return
        }
        // Same write-then-reread order; this setting and the background one take the application
        // context, while the backup-all and low-power ones are static calls without it.
        BackUpSetting.setAllowCellular(getApplication(), allow)
        _allowCellularLiveData.postValue(getCurrentAllowCellular())
    }

    /**
     * 设置是否后台转移
     */
    fun updateBackground(allow: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1001782654")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1001782654", arrayOf(this, java.lang.Boolean.valueOf(allow)))
            return
        }
        BackUpSetting.setAllowBackgroundTransfer(getApplication(), allow)
        _allowBackgroundLiveData.postValue(getCurrentAllowBackground())
    }

    /**
     * 设置低电量状况下备份
     */
    fun updateLowBattery(allow: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1825817619")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1825817619", arrayOf(this, java.lang.Boolean.valueOf(allow)))
            return
        }
        BackUpSetting.setLowPowerBackup(allow)
        _allowLowPowerLiveData.postValue(getCurrentAllowLowPower())
    }

    /**
     * 刷新所有的数据
     */
    fun refreshValue() {
        if (InstrumentAPI.support(`$surgeonFlag`, "1399073715")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1399073715", arrayOf(this))
            return
        }
        // postValue may be called from any thread. If several posts to one field land before the
        // main thread runs, only the last is delivered, so a burst of setting events yields one
        // update per field.
        _autoBackupOpenLiveData.postValue(getCurrentAllowBackup())
        _backupChooseAlbumLiveData.postValue(getCurrentBackupFolderSize())
        _backupAllLiveData.postValue(getCurrentBackupAll())
        _allowCellularLiveData.postValue(getCurrentAllowCellular())
        _allowBackgroundLiveData.postValue(getCurrentAllowBackground())
        _allowLowPowerLiveData.postValue(getCurrentAllowLowPower())
    }

    override fun onCleared() {
        if (InstrumentAPI.support(`$surgeonFlag`, "2037305524")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("2037305524", arrayOf(this))
            return
        }
        // Stops the bus listener so no refresh is posted to LiveData after the view model is
        // cleared.
        subscription.dispose()
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

}
