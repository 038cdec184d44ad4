/*
 * Lets a runtime patch take over any AccountModuleApi call, and otherwise runs the interface's
 * default implementation. Each override copies the companion's surgeon reference into a local and
 * asks InstrumentAPI.support whether that surgeon handles the method's own id string. If it does,
 * the override passes the receiver and arguments to surgeon$dispatch and returns the result cast
 * to the declared type. If not, it calls super. The surgeon reference is the only shared state,
 * and this class never writes it. Suspend members instead pass their continuation to the patch
 * through suspendCoroutineUninterceptedOrReturn.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserVipInfo
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.account.user.User
import com.mivano.databox.exchanger.idl.UserProfile

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The class adds no state or logic of its own, so with no patch present every call behaves exactly
 * like the AccountModuleApi default it overrides.
 */
class DefaultAccountModuleImpl : AccountModuleApi {
    /**
     * The surgeon lives on the companion, so one patch serves every instance of this class; each
     * dispatch still passes `this` so a patch can tell receivers apart.
     */
    private companion object {
        // Set at runtime by the hot-patch framework, looked up by name.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun backupDriveId(): String {
        // The field is read once into a local, so the support check and the dispatch use the same
        // reference even if the field is replaced between them.
        val surgeon = `$surgeonFlag`
        // Every method uses a different id string; if two methods shared one, a single patch entry
        // would answer both.
        if (InstrumentAPI.support(surgeon, "271475918")) {
            // The patch must return a non-null String here; null or another type makes the cast
            // throw rather than fall back to the default.
            return surgeon!!.`surgeon$dispatch`("271475918", arrayOf<Any?>(this)) as String
        }
        // Reached whenever support says no, which includes a surgeon that was never set.
        return super.backupDriveId()
    }

    override fun checkOpenLoginValid(user: User?): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1711121198")) {
            // The argument array always starts with the receiver, followed by the parameters in
            // declaration order; a null user is passed through unchanged.
            return surgeon!!.`surgeon$dispatch`("1711121198", arrayOf<Any?>(this, user)) as Boolean
        }
        return super.checkOpenLoginValid(user)
    }

    override suspend fun driveMigrate(newStatus: UserAccountStatus) {
        val surgeon = `$surgeonFlag`
        // Suspend methods use the same check as the plain ones, but the patched path cannot simply
        // return a value, because the caller may need to suspend.
        if (InstrumentAPI.support(surgeon, "-37671937")) {
            // The patch gets the continuation and may return COROUTINE_SUSPENDED.
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`("-37671937", arrayOf<Any?>(this, newStatus, continuation))
            }
        }
        // Without a patch, the default implementation suspends and resumes in the normal way.
        super.driveMigrate(newStatus)
    }

    override suspend fun fetchOrUpdateUser(): User? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-403029124")) {
            // The block's Any? result is treated as User? without a checked cast, so a wrong type
            // from the patch only fails later, where the caller uses the value.
            return suspendCoroutineUninterceptedOrReturn<User?> { continuation ->
                surgeon!!.`surgeon$dispatch`("-403029124", arrayOf<Any?>(this, continuation))
            }
        }
        return super.fetchOrUpdateUser()
    }

    override fun fetchPersonalInfo() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1971268909")) {
            // The return right after the dispatch keeps the default from running as well, which
            // would otherwise repeat its work.
            surgeon!!.`surgeon$dispatch`("1971268909", arrayOf<Any?>(this))
            return
        }
        super.fetchPersonalInfo()
    }

    override fun fetchToken(listener: AbstractApiEventListener<String>?, tokenType: Int, linkId: String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1916589959")) {
            // The int tokenType is boxed into the array, so the patch reads it as an Integer at
            // index 2.
            surgeon!!.`surgeon$dispatch`("-1916589959", arrayOf<Any?>(this, listener, tokenType, linkId))
            return
        }
        super.fetchToken(listener, tokenType, linkId)
    }

    override fun findCapacityLimitScene(scene: String?): UserCapacityLimitScene? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1817325468")) {
            // A nullable cast lets the patch return null for "no scene"; only an object of some
            // other type makes it throw.
            return surgeon!!.`surgeon$dispatch`("-1817325468", arrayOf<Any?>(this, scene)) as UserCapacityLimitScene?
        }
        return super.findCapacityLimitScene(scene)
    }

    override fun getAccessToken(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1868811178")) {
            return surgeon!!.`surgeon$dispatch`("1868811178", arrayOf<Any?>(this)) as String
        }
        return super.getAccessToken()
    }

    override fun getBusiness(key: String): BusinessFeature? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1189134687")) {
            // The key is non-null by signature and reaches the patch unchanged at index 1.
            return surgeon!!.`surgeon$dispatch`("-1189134687", arrayOf<Any?>(this, key)) as BusinessFeature?
        }
        return super.getBusiness(key)
    }

    override fun getBusinessDayDiscPrice(): Float {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-727953033")) {
            // The cast needs a boxed Float; a patch returning a Double or another number type
            // makes it throw instead of being converted.
            return surgeon!!.`surgeon$dispatch`("-727953033", arrayOf<Any?>(this)) as Float
        }
        return super.getBusinessDayDiscPrice()
    }

    override fun getFileResumeExpired(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1127316015")) {
            return surgeon!!.`surgeon$dispatch`("-1127316015", arrayOf<Any?>(this)) as String
        }
        return super.getFileResumeExpired()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getInitialized(): LiveData<User> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "296013447")) {
            // Only the LiveData class is checked at runtime because the element type is erased, so
            // a patch that supplies LiveData of another type fails only when an observer reads the
            // value.
            return surgeon!!.`surgeon$dispatch`("296013447", arrayOf<Any?>(this)) as LiveData<User>
        }
        return super.getInitialized()
    }

    override fun getNickName(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-132829137")) {
            return surgeon!!.`surgeon$dispatch`("-132829137", arrayOf<Any?>(this)) as String
        }
        return super.getNickName()
    }

    override suspend fun getPublicKey(): Result<PublicKey> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-703579955")) {
            // The Result is handed back through the block's Any? return value, with no check on
            // what the patch supplies.
            return suspendCoroutineUninterceptedOrReturn<Result<PublicKey>> { continuation ->
                surgeon!!.`surgeon$dispatch`("-703579955", arrayOf<Any?>(this, continuation))
            }
        }
        return super.getPublicKey()
    }

    override fun getUser(): User? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1132368444")) {
            return surgeon!!.`surgeon$dispatch`("1132368444", arrayOf<Any?>(this)) as User?
        }
        return super.getUser()
    }

    override fun getUserAccountCreatedAt(): Long? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "893024655")) {
            // A null from the patch passes as "unknown"; an Integer does not widen to Long and
            // makes the cast throw.
            return surgeon!!.`surgeon$dispatch`("893024655", arrayOf<Any?>(this)) as Long?
        }
        return super.getUserAccountCreatedAt()
    }

    override suspend fun getUserCapacityInfo(): Result<UserCapacityInfoResponse> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1176382710")) {
            // This follows the same suspend path as getPublicKey, handing over only the receiver
            // and the continuation.
            return suspendCoroutineUninterceptedOrReturn<Result<UserCapacityInfoResponse>> { continuation ->
                surgeon!!.`surgeon$dispatch`("1176382710", arrayOf<Any?>(this, continuation))
            }
        }
        return super.getUserCapacityInfo()
    }

    override suspend fun getUserCloudConfig(): Result<UserCloudConfig> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-760943069")) {
            return suspendCoroutineUninterceptedOrReturn<Result<UserCloudConfig>> { continuation ->
                surgeon!!.`surgeon$dispatch`("-760943069", arrayOf<Any?>(this, continuation))
            }
        }
        return super.getUserCloudConfig()
    }

    override fun getUserId(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1236176025")) {
            return surgeon!!.`surgeon$dispatch`("-1236176025", arrayOf<Any?>(this)) as String
        }
        return super.getUserId()
    }

    override fun getUserIdentity(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-721362230")) {
            return surgeon!!.`surgeon$dispatch`("-721362230", arrayOf<Any?>(this)) as String
        }
        return super.getUserIdentity()
    }

    override fun getUserProfile(): UserProfile {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1592232752")) {
            return surgeon!!.`surgeon$dispatch`("-1592232752", arrayOf<Any?>(this)) as UserProfile
        }
        return super.getUserProfile()
    }

    override fun getUserSessionValidTime(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1108726988")) {
            // The patch must return a boxed Integer; a Long or null makes the cast throw.
            return surgeon!!.`surgeon$dispatch`("-1108726988", arrayOf<Any?>(this)) as Int
        }
        return super.getUserSessionValidTime()
    }

    override fun initAccount(context: Context?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1047160368")) {
            // A null context reaches the patch as null; nothing here checks it on either path.
            surgeon!!.`surgeon$dispatch`("-1047160368", arrayOf<Any?>(this, context))
            return
        }
        super.initAccount(context)
    }

    override fun initOAuthLogin(context: Context?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1793867595")) {
            surgeon!!.`surgeon$dispatch`("-1793867595", arrayOf<Any?>(this, context))
            return
        }
        super.initOAuthLogin(context)
    }

    override fun isFirstLogin(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-443772010")) {
            // A null from the patch makes the Boolean cast throw rather than read as false.
            return surgeon!!.`surgeon$dispatch`("-443772010", arrayOf<Any?>(this)) as Boolean
        }
        return super.isFirstLogin()
    }

    override fun isLogin(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1160608678")) {
            return surgeon!!.`surgeon$dispatch`("-1160608678", arrayOf<Any?>(this)) as Boolean
        }
        return super.isLogin()
    }

    override fun isLoginAndTokenValid(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1518898014")) {
            return surgeon!!.`surgeon$dispatch`("1518898014", arrayOf<Any?>(this)) as Boolean
        }
        return super.isLoginAndTokenValid()
    }

    override fun isUserCreator(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1729529698")) {
            return surgeon!!.`surgeon$dispatch`("1729529698", arrayOf<Any?>(this)) as Boolean
        }
        return super.isUserCreator()
    }

    override fun isUserIdentityMember(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-411448756")) {
            return surgeon!!.`surgeon$dispatch`("-411448756", arrayOf<Any?>(this)) as Boolean
        }
        return super.isUserIdentityMember()
    }

    override fun isUserIdentitySVip(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1155101828")) {
            return surgeon!!.`surgeon$dispatch`("-1155101828", arrayOf<Any?>(this)) as Boolean
        }
        return super.isUserIdentitySVip()
    }

    override fun isUserIdentityVip(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1873350225")) {
            return surgeon!!.`surgeon$dispatch`("-1873350225", arrayOf<Any?>(this)) as Boolean
        }
        return super.isUserIdentityVip()
    }

    override fun logout(context: Activity?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1236739357")) {
            // The patch gets the Activity itself at index 1, so any lifecycle handling is left to
            // the patch when it takes this path.
            surgeon!!.`surgeon$dispatch`("1236739357", arrayOf<Any?>(this, context))
            return
        }
        super.logout(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun migratedDriveIdList(): List<String> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2014813884")) {
            // The element type is erased, so only the List class is checked here; non-String
            // elements fail where they are read.
            return surgeon!!.`surgeon$dispatch`("2014813884", arrayOf<Any?>(this)) as List<String>
        }
        return super.migratedDriveIdList()
    }

    override fun nav2Login(activity: Activity?, isBack: Boolean?, checkDetail: Boolean?, checkHit: Boolean?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1141902752")) {
            // The array holds five elements: receiver, activity, and the three nullable flags in
            // declaration order, each boxed or null.
            surgeon!!.`surgeon$dispatch`("-1141902752", arrayOf<Any?>(this, activity, isBack, checkDetail, checkHit))
            return
        }
        super.nav2Login(activity, isBack, checkDetail, checkHit)
    }

    override fun notifyLoginSuccess(user: User, needRefreshToken: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1421865544")) {
            // needRefreshToken is boxed as a Boolean at index 2, after the non-null user at index
            // 1.
            surgeon!!.`surgeon$dispatch`("1421865544", arrayOf<Any?>(this, user, needRefreshToken))
            return
        }
        super.notifyLoginSuccess(user, needRefreshToken)
    }

    override fun refreshTokenSync(): User {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-418920748")) {
            // The result is non-null by signature, so the patch must return a User; null makes the
            // cast throw.
            return surgeon!!.`surgeon$dispatch`("-418920748", arrayOf<Any?>(this)) as User
        }
        return super.refreshTokenSync()
    }

    override fun refreshUserInfo() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1231107457")) {
            surgeon!!.`surgeon$dispatch`("1231107457", arrayOf<Any?>(this))
            return
        }
        super.refreshUserInfo()
    }

    override fun resourceDriveId(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1012166402")) {
            return surgeon!!.`surgeon$dispatch`("1012166402", arrayOf<Any?>(this)) as String
        }
        return super.resourceDriveId()
    }

    override fun setEnableShareUpdateNotify(enable: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "111395467")) {
            // The Boolean reaches the patch boxed at index 1; the patch decides whether the
            // setting is stored.
            surgeon!!.`surgeon$dispatch`("111395467", arrayOf<Any?>(this, enable))
            return
        }
        super.setEnableShareUpdateNotify(enable)
    }

    override fun setPersonalRecommendation(value: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-584459270")) {
            surgeon!!.`surgeon$dispatch`("-584459270", arrayOf<Any?>(this, value))
            return
        }
        super.setPersonalRecommendation(value)
    }

    override fun shouldLimitDownloadByQuotaExhausted(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "88050593")) {
            return surgeon!!.`surgeon$dispatch`("88050593", arrayOf<Any?>(this)) as Boolean
        }
        return super.shouldLimitDownloadByQuotaExhausted()
    }

    override fun shouldPunishByQuotaExhausted(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2056562839")) {
            return surgeon!!.`surgeon$dispatch`("-2056562839", arrayOf<Any?>(this)) as Boolean
        }
        return super.shouldPunishByQuotaExhausted()
    }

    override fun showCleanCapacityHint(context: Context?, message: String?, well: String?, paidScene: String?, interval: Boolean?, source: String?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1233580007")) {
            // This is the largest argument array: receiver, then context, message, well,
            // paidScene, interval and source, in that order at indexes 0 to 6.
            surgeon!!.`surgeon$dispatch`("-1233580007", arrayOf<Any?>(this, context, message, well, paidScene, interval, source))
            return
        }
        super.showCleanCapacityHint(context, message, well, paidScene, interval, source)
    }

    override fun trialFeature(key: String, task: Runnable) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-305303971")) {
            // When patched, the Runnable goes only to the patch, so whether and when it runs
            // depends on the patch alone.
            surgeon!!.`surgeon$dispatch`("-305303971", arrayOf<Any?>(this, key, task))
            return
        }
        super.trialFeature(key, task)
    }

    override fun updateAccountStatus(newStatus: UserAccountStatus) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "97428844")) {
            // The status object reaches the patch unchanged, and the default update is skipped
            // entirely.
            surgeon!!.`surgeon$dispatch`("97428844", arrayOf<Any?>(this, newStatus))
            return
        }
        super.updateAccountStatus(newStatus)
    }

    @Suppress("UNCHECKED_CAST")
    override fun userBusinessLiveData(): LiveData<UserBusinessInfo> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2043086012")) {
            // As with the other LiveData getters, a wrong element type is not caught here.
            return surgeon!!.`surgeon$dispatch`("-2043086012", arrayOf<Any?>(this)) as LiveData<UserBusinessInfo>
        }
        return super.userBusinessLiveData()
    }

    @Suppress("UNCHECKED_CAST")
    override fun userCapacityInfoLiveData(): LiveData<UserCapacityInfoResponse> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-600090884")) {
            return surgeon!!.`surgeon$dispatch`("-600090884", arrayOf<Any?>(this)) as LiveData<UserCapacityInfoResponse>
        }
        return super.userCapacityInfoLiveData()
    }

    @Suppress("UNCHECKED_CAST")
    override fun userCloudConfigLiveData(): LiveData<UserCloudConfig> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1506126595")) {
            return surgeon!!.`surgeon$dispatch`("1506126595", arrayOf<Any?>(this)) as LiveData<UserCloudConfig>
        }
        return super.userCloudConfigLiveData()
    }

    @Suppress("UNCHECKED_CAST")
    override fun userVipLiveData(): LiveData<UserVipInfo> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1837888259")) {
            // This is the last of the unchecked LiveData casts; the same erased-type rule applies
            // to UserVipInfo.
            return surgeon!!.`surgeon$dispatch`("-1837888259", arrayOf<Any?>(this)) as LiveData<UserVipInfo>
        }
        return super.userVipLiveData()
    }
}
