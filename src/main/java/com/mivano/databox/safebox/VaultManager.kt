/*
 * Keeps the current user's vault (safe box) state and runs its lock, unlock and PIN changes. The
 * latest SafeBoxInfo sits in a BehaviorProcessor, and a JSON copy is kept in user
 * SharedPreferences. The boxInfo getter fills the processor from that copy when it is empty, and
 * getVaultInfo refreshes both from the server. unlockVault and setVaultPassword fetch an RSA
 * public key, encrypt an AES key with it and the PIN with that AES key, then pass the request to
 * SafeBoxDataProvider. On login an unlocked vault that has a PIN is locked; on logout the vault is
 * locked and the stored copy is erased.
 */
package com.mivano.databox.safebox

import android.widget.Toast
import android.app.Activity
import android.content.Context

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.UserSharedPreferences
import com.mivano.common.exception.PanException
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.ApiEventListener
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.encryption.AESUtil
import com.mivano.common.util.encryption.RSAUtil
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.safebox.service.SafeBoxDataProvider
import com.mivano.databox.safebox.service.SafeBoxRpc
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.safebox.service.idl.SafeBoxLoginRequest
import com.mivano.databox.safebox.service.idl.SetSafeBoxPwdRequest
import com.google.gson.Gson

import io.reactivex.processors.BehaviorProcessor

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VaultManager : PanModuleCacheData() {
    const val SP_KEY_VAULT = "sp_key_vault"
    val gson = Gson()
    /**
     * Holds only the latest SafeBoxInfo and has no value until the first onNext. unlock and
     * lockVault change fields on the object it holds instead of emitting a new one, so every
     * reader of the value sees those changes at once.
     */
    val safeBoxInfoProcessor = BehaviorProcessor.create<SafeBoxInfo>()
    /**
     * Each of these patterns must match the whole string and only needs one matching character
     * somewhere in it. Without DOTALL, "." does not cross a line break, so a password that
     * contains a newline fails all three.
     */
    const val A_DIGITAL_REGEX: String = """^.*\d+.*$"""
    const val A_LOWERCASE_LETTER_REGEX: String = """^.*[a-z]+.*$"""
    const val A_CAPITAL_LETTER_REGEX: String = """^.*[A-Z]+.*$"""

    const val SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT = "SafeBoxBottomSheetDialogFragment"

    /**
     * The only write in this object happens in unlock's success callback, where the entered PIN is
     * kept in memory.
     */
    var password = ""
        get() {
            return field
        }
        private set(value) {
            field = value
        }

    /**
     * When the processor is empty, the stored JSON is read and emitted so later reads skip
     * SharedPreferences. If nothing is stored the result is null, and the next read checks
     * SharedPreferences again.
     */
    val boxInfo: SafeBoxInfo?
        get() {
            if (safeBoxInfoProcessor.value == null) {
                getSafeBoxInfoBySp()?.let { safeBoxInfoProcessor.onNext(it) }
            }
            return safeBoxInfoProcessor.value
        }

    @JvmStatic
    fun getDriveId(): String? {
        return boxInfo?.driveId
    }

    @JvmStatic
    fun isInVaultDrive(fileObject: FileObject?): Boolean {
        if (fileObject == null) {
            return false
        }
        val info = boxInfo
        return info != null && fileObject.driveId == info.driveId
    }

    @JvmStatic
    fun isVaultDriveId(driveId: String?): Boolean {
        // Null and empty IDs are rejected before the comparison with the cached vault's driveId.
        if (driveId.isNullOrEmpty()) {
            return false
        }
        return driveId == boxInfo?.driveId
    }

    /**
     * A missing, empty or blank entry counts as no info. This also covers the empty string that
     * saveSafeBoxInfo(null) writes. Gson throws on malformed JSON.
     */
    fun getSafeBoxInfoBySp(): SafeBoxInfo? {
        val safeBoxInfoJson =
            UserSharedPreferences.getUserSp().getString(SP_KEY_VAULT, "")
        return if (safeBoxInfoJson.isNullOrBlank()) {
            null
        } else {
            gson.fromJson(
                safeBoxInfoJson,
                SafeBoxInfo::class.java
            )
        }
    }

    /**
     * Null is stored as an empty string rather than removed, and apply() writes to disk
     * asynchronously.
     */
    fun saveSafeBoxInfo(info: SafeBoxInfo?) {
        UserSharedPreferences.getUserSp()
            .edit()
            .putString(SP_KEY_VAULT, if (info == null) "" else gson.toJson(info))
            .apply()
    }

    /**
     * If the scope is null, nothing runs and the listener is never called. The code runs on
     * whatever dispatcher the scope uses.
     */
    fun getVaultInfo(
        coroutineScope: CoroutineScope?,
        listener: AbstractApiEventListener<SafeBoxInfo?>?
    ) {
        coroutineScope?.launch {
            SafeBoxRpc.getSafeBoxInfo().apply {
                if (isSuccess) {
                    // The cache is updated and persisted before the listener is notified, so the
                    // listener already sees the new boxInfo.
                    getOrThrow().let {
                        safeBoxInfoProcessor.onNext(it)
                        saveSafeBoxInfo(it)
                        listener?.onDataReceived(it)
                    }
                }
                exceptionOrNull()?.let {
                    // Only PanException failures reach the listener; any other failure is dropped
                    // silently.
                    if (it is PanException) {
                        listener?.onException(it.code, it.message)
                    }
                }
            }
        }
    }

    /**
     * Reads only the processor, not SharedPreferences, so it returns 0 until info has been
     * emitted. For example, a total of 10,485,760 and a used size of 4,194,304 give 6,291,456.
     */
    fun getAvailableCapacity(): Long {
        return safeBoxInfoProcessor.value?.run {
            sboxTotalSize - sboxUsedSize
        } ?: 0L
    }

    fun vaultAvailableSizeInterceptor(
        coroutineScope: CoroutineScope?,
        availableSizeConsumer: Consumer<Long>
    ) {
        // The consumer is called only after a successful fetch, and only if there is enough space.
        getVaultInfo(coroutineScope, object : AbstractApiEventListener<SafeBoxInfo?>() {
            override fun onDataReceived(data: SafeBoxInfo?) {
                if (data == null) {
                    return
                }
                val availableSize = data.sboxTotalSize - data.sboxUsedSize
                // With 1 MiB = 1,048,576 bytes as the limit, an available size of 500,000 shows
                // the capacity toast and the consumer is not called.
                if (availableSize < MIN_CAPACITY_LIMIT_SIZE) {
                    CustomToast.showToast(R.string.operation_fail_because_of_capacity)
                    return
                }
                availableSizeConsumer.accept(availableSize)
            }
        })
    }

    const val MIN_CAPACITY_LIMIT_SIZE = 1 * 1024 * 1024L

    /**
     * Checks the rules in order and shows a toast only for the first one that fails. The length
     * must be 8 to 20 inclusive, and a letter of either case passes the letter rule. "abc" fails
     * on length. "abcdefgh" passes the letter rule but fails the digit rule. "abcdefg1" passes.
     */
    fun checkPasswordIsQualified(pwd: String, activity: Activity? = null): Boolean {
        if (pwd.length in 8..20) {
            if (!pwd.matches(Regex(A_CAPITAL_LETTER_REGEX)) && !pwd.matches(Regex(A_LOWERCASE_LETTER_REGEX))) {
                CustomToast.showToast(R.string.password_error_hint_letters, null, Toast.LENGTH_SHORT, activity = activity)
                return false
            }
            if (!pwd.matches(Regex(A_DIGITAL_REGEX))) {
                CustomToast.showToast(R.string.password_error_hint_numbers, null, Toast.LENGTH_SHORT, activity = activity)
                return false
            }
            return true

        } else {
            CustomToast.showToast(R.string.password_error_hint_length, null, Toast.LENGTH_SHORT, activity = activity)
            return false

        }
    }

    /**
     * The request carries the RSA-encrypted AES key and the AES-encrypted PIN. unlock then sends
     * it and updates the cache.
     */
    fun unlockVault(
        coroutineScope: CoroutineScope,
        pwd: String,
        driveId: String,
        unlockVaultEventListener: ApiEventListener<Void?>
    ) {
        coroutineScope.launch {
            AccountModuleApi.getInstance().getPublicKey().apply {
                if (isSuccess) {
                    // If the key result is null, null is passed on as the RSA key.
                    getOrNull().let { publicKey ->
                        formatPublicKey(publicKey)

                        val safeBoxLoginRequest = SafeBoxLoginRequest()
                        safeBoxLoginRequest.appId =
                            SecurityGuardHelper.getExtraData("refresh_token_app_id")

                        // The same key value is used both for RSA encryption and for encrypting
                        // the PIN, so the two parts of the request belong together.
                        val randomKey = AESUtil.key
                        safeBoxLoginRequest.encryptedKey =
                            RSAUtil.encryptByPublicKey(
                                randomKey.toByteArray(),
                                publicKey?.publicKey
                            )
                        safeBoxLoginRequest.encryptedPin = AESUtil.encrypt(pwd, randomKey)
                        safeBoxLoginRequest.driveId = driveId
                        unlock(pwd, safeBoxLoginRequest, unlockVaultEventListener)
                    }
                }
                exceptionOrNull()?.let {
                    // The code passed on is the cause's toString(), which is the string "null"
                    // when the exception has no cause.
                    unlockVaultEventListener.onException(it.cause.toString(), it.message)
                    TraceUtil.error("VaultManager", "setVaultPassword,getPublicKey", it)
                }
            }
        }

    }

    /**
     * The info is read on the caller's thread before the IO coroutine starts. The call runs in a
     * new unscoped CoroutineScope, so nothing cancels it.
     */
    fun lockVault() {
        val safeBoxInfo = safeBoxInfoProcessor.value
        CoroutineScope(Dispatchers.IO).launch {
            val accountApi = AccountModuleApi.getInstance()
            if (!accountApi.isLoginAndTokenValid()) {
                return@launch
            }
            // A non-null alias of the snapshot. A null snapshot means there is no vault to lock.
            val boxInfo = safeBoxInfo ?: return@launch
            // Only a vault that is known to be unlocked gets locked.
            if (safeBoxInfo.driveId.isNullOrEmpty() || safeBoxInfo.locked != false) {
                return@launch
            }
            val safeBoxLoginRequest = SafeBoxLoginRequest()
            // Not null here, because of the empty check above.
            safeBoxLoginRequest.driveId = safeBoxInfo.driveId!!
            val result = SafeBoxRpc.lockVault(safeBoxLoginRequest)
            if (result.isSuccess) {
                // This changes the same object the processor holds, so in-memory readers see
                // locked = true even when nothing is persisted.
                boxInfo.locked = true
                // The state is persisted only while clear() has not emptied the stored info.
                if (getSafeBoxInfoBySp() != null) {
                    saveSafeBoxInfo(boxInfo)
                }
            }
            result.exceptionOrNull()?.let {
                if (it is PanException) {
                    TraceUtil.error("VaultManager", "lockVault", it)
                }
            }
        }
    }


    /**
     * Always starts on the Main dispatcher, whatever the caller's thread. havanaIvToken is sent as
     * the request state.
     */
    fun setVaultPassword(
        havanaIvToken: String,
        pwd: String,
        isFirstSetPin: Boolean,
        setPinListener: AbstractApiEventListener<Void?>
    ) {

        CoroutineScope(Dispatchers.Main).launch {
            AccountModuleApi.getInstance().getPublicKey().apply {
                if (isSuccess) {
                    getOrNull().let { publicKey ->
                        formatPublicKey(publicKey)

                        val setSafeBoxPwdRequest = SetSafeBoxPwdRequest()
                        setSafeBoxPwdRequest.appId =
                            SecurityGuardHelper.getExtraData("refresh_token_app_id")
                        setSafeBoxPwdRequest.state = havanaIvToken
                        val randomKey = AESUtil.key
                        setSafeBoxPwdRequest.encryptedKey =
                            RSAUtil.encryptByPublicKey(
                                randomKey.toByteArray(),
                                publicKey?.publicKey
                            )
                        // A first-time setup fills encryptedPin, and a change fills
                        // newEncryptedPin. The other field stays unset.
                        if (isFirstSetPin) {
                            setSafeBoxPwdRequest.encryptedPin = AESUtil.encrypt(pwd, randomKey)
                        } else {
                            setSafeBoxPwdRequest.newEncryptedPin = AESUtil.encrypt(pwd, randomKey)
                        }

                        setPin(setSafeBoxPwdRequest, isFirstSetPin, setPinListener)
                    }
                }
                exceptionOrNull()?.let {
                    setPinListener.onException(it.cause.toString(), it.message)
                    TraceUtil.error("VaultManager", "setVaultPassword,getPublicKey", it)
                }
            }
        }

    }

    /**
     * lockVault only launches a coroutine and then returns. The stored copy is usually erased
     * before the lock call finishes, so the locked state is not written back. The processor keeps
     * its value.
     */
    private fun clear() {
        lockVault()
        saveSafeBoxInfo(null)
    }


    /**
     * Cached info, from the processor or SharedPreferences, is trusted without a server call. The
     * server is asked only when nothing is cached. In both cases, an unlocked vault that has a PIN
     * gets locked.
     */
    private fun init() {
        val boxInfo = this.boxInfo
        if (boxInfo == null) {
            getVaultInfo(
                CoroutineScope(Dispatchers.IO),
                object : AbstractApiEventListener<SafeBoxInfo?>() {
                    override fun onDataReceived(data: SafeBoxInfo?) {
                        if (data?.pinSetup == true && data.locked == false) {
                            lockVault()
                        }
                    }

                    override fun onProgress(data: Any?, progress: Int) {
                        // Progress is not needed here.
                    }

                })
        } else {
            if (boxInfo.pinSetup == true && boxInfo.locked == false) {
                lockVault()
            }
        }
    }

    /**
     * On success the cached info is marked unlocked, the PIN is kept and the info is persisted, in
     * that order, before the caller is told. If the processor is empty, saving null erases the
     * stored copy.
     */
    fun unlock(
        pwd: String,
        safeBoxLoginRequest: SafeBoxLoginRequest,
        unlockVaultEventListener: ApiEventListener<Void?>
    ) {
        SafeBoxDataProvider.unlockVault(
            safeBoxLoginRequest,
            object : AbstractApiEventListener<Void?>() {
                override fun onDataReceived(data: Void?) {
                    safeBoxInfoProcessor.value?.apply {
                        locked = false
                    }
                    password =
                        pwd
                    saveSafeBoxInfo(safeBoxInfoProcessor.value)
                    unlockVaultEventListener.onDataReceived(data)
                }

                override fun onException(code: String?, reason: String?) {
                    unlockVaultEventListener.onException(code, reason)

                }
            })
    }

    // Strips the PEM header, footer and line breaks so only the key body remains.
    fun formatPublicKey(publicKey: PublicKey?) {

        // Changes the passed object in place; the callers read publicKey.publicKey afterwards.
        // Only "\n" is removed, so keys with "\r\n" line endings keep their "\r" characters.
        publicKey?.let {
            it.publicKey = it.publicKey?.replace("-----BEGIN RSA PUBLIC KEY-----", "")
                ?.replace("-----END RSA PUBLIC KEY-----", "")
                ?.replace("\n", "")
        }
    }

    fun setPin(
        setSafeBoxPwdRequest: SetSafeBoxPwdRequest,
        isFirstSetPin: Boolean,
        setPinListener: AbstractApiEventListener<Void?>
    ) {
        // The flag selects between first-time setup and change on the provider side.
        SafeBoxDataProvider.setSafeBoxPwd(setSafeBoxPwdRequest, isFirstSetPin, setPinListener)
    }

    @JvmStatic
    fun setupVault(
        context: Context?,
        info: SafeBoxInfo,
        safeBoxMode: SafeBoxMode
    ) {
        // Does nothing unless the context is a FragmentActivity, because the dialog needs its
        // supportFragmentManager.
        if (context is FragmentActivity) {
            val bottomSheetDialog = SafeBoxBottomSheetDialogFragment()
            bottomSheetDialog.onSafeBoxBottomSheetListener = object :
                SafeBoxBottomSheetDialogFragment.OnSafeBoxBottomSheetListener {
                override fun onActivateSafeBox() {
                    // Opens the login screen with the same info and mode that were passed to
                    // setupVault.
                    SafeBoxLoginActivity.launch(context, info, safeBoxMode)
                }

            }
            bottomSheetDialog.show(
                context.supportFragmentManager,
                SAFE_BOX_BOTTOM_SHEET_DIALOG_FRAGMENT
            )
        }
    }

    override fun onLogin() {
        // Lock check runs on every login.
        init()
    }

    override fun onLogout() {
        // Lock request plus erasing the stored copy on logout.
        clear()
    }
}
