package com.mivano.databox.mine

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.TypeReference
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.DriveCapacityDetails
import com.mivano.databox.account.service.idl.business.MineUserVipInfo
import com.mivano.databox.account.service.idl.user.MinePersonalInfo
import com.mivano.databox.account.service.idl.user.PersonalSpaceInfo
import com.mivano.databox.exchanger.event.message.MessageConversationUnreadCountChangeEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mine.service.MineRpc
import com.mivano.databox.mine.service.idl.UserTools
import com.mivano.databox.mine.service.idl.WelcomeInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

public class MineTabViewModel public constructor(application: Application) :
    AndroidViewModel(application) {
    public val minePreferencesName: String
    public val toolsLiveData: MutableLiveData<UserTools> = MutableLiveData()
        get() {
            // When InstrumentAPI reports support for this id, the value comes from surgeonFlag's
            // dispatch and the backing field is skipped. The same pattern guards each method
            // below.
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "-1787334319"
                )
            ) return anonymousClassSurgeon!!.`surgeon$dispatch`(
                "-1787334319",
                arrayOf<Any?>(this)
            ) as MutableLiveData<UserTools>
            return field
        }


    public val mineUserVipLiveData: MutableLiveData<List<MineUserVipInfo>> = MutableLiveData()

    public val spaceInfoLiveData: MutableLiveData<PersonalSpaceInfo> = MutableLiveData()

    public val userCardLiveData: MediatorLiveData<List<MineUserVipInfo>>
        get() {
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "2043594434"
                )
            ) return anonymousClassSurgeon!!.`surgeon$dispatch`(
                "2043594434",
                arrayOf<Any?>(this)
            ) as MediatorLiveData<List<MineUserVipInfo>>
            return field
        }


    public val minePersonalInfoLiveData: MutableLiveData<MinePersonalInfo> = MutableLiveData()
        get() {
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "-254415467"
                )
            ) return anonymousClassSurgeon!!.`surgeon$dispatch`(
                "-254415467",
                arrayOf<Any?>(this)
            ) as MutableLiveData<MinePersonalInfo>
            return field
        }


    /**
     * The badge starts at 0 until loadMessage() or an unread-count event sets it.
     */
    public val messageBoxRedPointLiveData: MutableLiveData<Int> = MutableLiveData(0)
        get() {
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "-1609904329"
                )
            ) return anonymousClassSurgeon!!.`surgeon$dispatch`(
                "-1609904329",
                arrayOf<Any?>(this)
            ) as MutableLiveData<Int>
            return field
        }


    private var subscription: CompositeDisposable = CompositeDisposable()


    public val refreshProcessor: PublishProcessor<Boolean> = PublishProcessor.create()


    init {
        // The file name is fixed per user when the ViewModel is created; for example, user id "u1"
        // gives "mine_preferences_name_u1". Every cached key in this class lives in that file.
        minePreferencesName = "mine_preferences_name_" + AccountModuleApi.getInstance().getUserId()

        // The mediator is built and all three sources are registered before the subscriptions
        // start. Any of the three sources changing re-runs changeData() with the latest value of
        // the other two.
        val data = MediatorLiveData<List<MineUserVipInfo>>()
        data.addSource(spaceInfoLiveData) { space ->
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "778348102"
                )
            ) anonymousClassSurgeon!!.`surgeon$dispatch`(
                "778348102",
                arrayOf<Any?>(this@MineTabViewModel, space)
            ) else changeData(mineUserVipLiveData.value,
                space,
                AccountModuleApi.getInstance().userCapacityInfoLiveData().value?.driveCapacityDetails)
        }
        data.addSource(mineUserVipLiveData) { vipInfo ->
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "1999152681"
                )
            ) anonymousClassSurgeon!!.`surgeon$dispatch`(
                "1999152681",
                arrayOf<Any?>(this@MineTabViewModel, vipInfo)
            ) else changeData(vipInfo,
                spaceInfoLiveData.value,
                AccountModuleApi.getInstance().userCapacityInfoLiveData().value?.driveCapacityDetails)
        }
        // This LiveData comes from the account module, not from this ViewModel, so it is detached
        // in onCleared().
        data.addSource(AccountModuleApi.getInstance().userCapacityInfoLiveData()) { capacity ->
            val anonymousClassSurgeon = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag,
                    "-1456208540"
                )
            ) anonymousClassSurgeon!!.`surgeon$dispatch`(
                "-1456208540",
                arrayOf<Any?>(this@MineTabViewModel, capacity)
            ) else changeData(mineUserVipLiveData.value,
                spaceInfoLiveData.value,
                capacity?.driveCapacityDetails)
        }
        userCardLiveData = data

        // Subscribing loads nothing by itself; data is loaded only after refresh() emits.
        initSubscription()
    }

    public fun changeData(
        vipInfo: List<MineUserVipInfo>?,
        mineCapacity: PersonalSpaceInfo?,
        capacityDetails: DriveCapacityDetails?
    ) {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "1983308935"
            )
        ) {
            anonymousClassSurgeon!!.`surgeon$dispatch`(
                "1983308935",
                arrayOf<Any?>(this, vipInfo, mineCapacity, capacityDetails)
            )
            return
        }
        // The card stays unchanged until all three inputs are present. Because
        // resetMediatorLiveData() nulls the VIP list and the space info, a refresh never mixes
        // fresh values with old ones; it waits for both to reload.
        if (mineCapacity == null || vipInfo == null || capacityDetails == null) return
        // This writes into the same PersonalSpaceInfo object held by spaceInfoLiveData. The totals
        // come from the account module's capacity details, and expiringCapacity comes from
        // loadCapacityDetail().
        mineCapacity.totalSize = capacityDetails.driveTotalSize
        mineCapacity.usedSize = capacityDetails.driveUsedSize

        // Only the first entry whose identity is not "thirdParty" receives the space info. If
        // every entry is third party, the list is still posted, just without space info.
        val personalVip = vipInfo.firstOrNull { it.identity != "thirdParty" }

        personalVip?.personalSpaceInfo = mineCapacity
        // The posted list is the same instance held by mineUserVipLiveData, now with the space
        // info attached.
        userCardLiveData.postValue(vipInfo)
    }

    public fun initSubscription() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "1557561425"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "1557561425",
            arrayOf<Any?>(this)
        ) else subscription.addAll(
            refreshProcessor.throttleFirst(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { init: Boolean? ->
                    val anonymousClassSurgeon2 = surgeonFlag
                    if (InstrumentAPI.support(
                            surgeonFlag,
                            "2052446142"
                        )
                    ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                        "2052446142",
                        arrayOf<Any?>(this@MineTabViewModel, init)
                    ) else initData()
                },
            RxBusUtil.listen(MessageConversationUnreadCountChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messageConversationUnreadCountChangeEvent: MessageConversationUnreadCountChangeEvent ->
                    val anonymousClassSurgeon2 = surgeonFlag
                    if (InstrumentAPI.support(
                            surgeonFlag,
                            "1336636766"
                        )
                    ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                        "1336636766",
                        arrayOf<Any?>(this@MineTabViewModel, messageConversationUnreadCountChangeEvent)
                    ) else updateMessageCount(messageConversationUnreadCountChangeEvent.cidUnreadMap)
                },
                    { throwable: Throwable ->
                        val anonymousClassSurgeon2 = surgeonFlag
                        if (InstrumentAPI.support(
                                surgeonFlag, "2080485457"
                            )
                        ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                            "2080485457",
                            arrayOf<Any?>(throwable)
                        ) else ExceptionUtil.report(
                            throwable
                        )
                    })
        )
    }

    public fun refresh() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "281760337"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`("281760337", arrayOf<Any?>(this)) else refreshProcessor.onNext(true)
    }

    public fun initData() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "1534884"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`("1534884", arrayOf<Any?>(this)) else {
            // The reset must come first, so that the card mediator skips combining until the loads
            // below post new VIP and space values.
            resetMediatorLiveData()
            // This also starts loadCapacityDetail(), which feeds spaceInfoLiveData.
            loadMinePersonalInfo()
            loadTools()
            loadUserVip()
            loadMessage()
            AccountModuleApi.getInstance().fetchPersonalInfo()
        }
    }

    public fun resetMediatorLiveData() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "-1035649644"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "-1035649644",
            arrayOf<Any?>(this)
        ) else {
            // postValue is delivered on the main thread later. A value posted by a load that
            // finishes before delivery replaces this null.
            mineUserVipLiveData.postValue(null)
            spaceInfoLiveData.postValue(null)
        }
    }

    public fun loadCapacityDetail() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "2003428781"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "2003428781",
            arrayOf<Any?>(this)
        ) else viewModelScope.launch {
            val anonymousClassSurgeon2 = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag, "-1226010920"
                )
            ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                "-1226010920",
                arrayOf<Any?>(this@MineTabViewModel)
            ) else {
                val resultWrapper = MineRpc.getMineCapacity(true)
                if (resultWrapper.isSuccess) {
                    val resp = resultWrapper.getOrNull()
                    val details = resp?.capacityDetails ?: arrayListOf()

                    // This sets the end of the 30-day window: now + 1000 * 60 * 60 * 24 * 30 = now
                    // + 2,592,000,000 ms.
                    val oneMonth = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 30
                    var expiringTime = 0L
                    for (detail in details) {
                        val expired = detail.expired
                        // Entries marked permanent never expire, so they are never counted as
                        // expiring.
                        if (expired != null && expired.contains("permanent")) {
                            continue
                        }
                        val expireTime =
                            DateUtil.convertISO8601TimeZoneDateWithMillisecondToLong(detail.expired,
                                true)
                        // Only capacity that is still valid and expires within the next 30 days is
                        // counted. For example, 1024 bytes expiring in 10 days counts, the same
                        // amount expiring in 40 days does not, and an entry already past its
                        // expiry does not.
                        if (expireTime > System.currentTimeMillis() && expireTime <= oneMonth) {
                            // A missing size counts as 0.
                            expiringTime += detail.size ?: 0L
                        }
                    }
                    // The new object carries only expiringCapacity. changeData() fills totalSize
                    // and usedSize when the card is combined.
                    spaceInfoLiveData.postValue(PersonalSpaceInfo().also { space ->
                        space.expiringCapacity = expiringTime
                    })
                }
                // On failure, an empty space info is still posted, so the card mediator gets a
                // non-null value and can render.
                resultWrapper.exceptionOrNull()?.let {
                    spaceInfoLiveData.postValue(PersonalSpaceInfo())
                    TraceUtil.error(
                        TAG, "loadCapacityDetail",
                        it
                    )
                }
            }
        }
    }

    public fun loadMessage() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "1248222123"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "1248222123",
            arrayOf<Any?>(this)
        ) else viewModelScope.launch {
            val anonymousClassSurgeon2 = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag, "-1799393020"
                )
            ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                "-1799393020",
                arrayOf<Any?>(this@MineTabViewModel)
            ) else {
                try {
                    // A null module instance leaves the value null; any exception falls back to
                    // DEFAULT_MESSAGE_COUNT.
                    messageBoxRedPointLiveData.value =
                        MainModuleApi.getInstance()?.loadMessageBoxConversationRedPoint()
                } catch (e: Exception) {
                    // Any failure while reading the red-point count resets the badge to the
                    // default instead of keeping the old count.
                    messageBoxRedPointLiveData.value = DEFAULT_MESSAGE_COUNT
                }
            }
        }
    }

    public fun loadTools() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "589042839"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`("589042839", arrayOf<Any?>(this)) else viewModelScope.launch {
            val anonymousClassSurgeon2 = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag, "-878884432"
                )
            ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                "-878884432",
                arrayOf<Any?>(this@MineTabViewModel)
            ) else {
                val resultWrapper = MineRpc.userTools()

                if (resultWrapper.isSuccess) {
                    val result = resultWrapper.getOrNull()?.result
                    result?.let {
                        // The tools are cached before posting so that a later failed request can
                        // fall back to this copy. A null result posts nothing and keeps the old
                        // cache.
                        saveSp(SP_KEY_TOOLS, it)
                        toolsLiveData.postValue(it)
                    }
                }
                resultWrapper.exceptionOrNull()?.let {
                    TraceUtil.error(
                        TAG, "userTools",
                        it
                    )
                    // This runs only on failure. Nothing is posted if no cached copy exists or it
                    // cannot be parsed.
                    getSpByKey<UserTools>(SP_KEY_TOOLS, UserTools::class.java)?.let {
                        toolsLiveData.postValue(it)
                    }
                }
            }
        }
    }

    public fun loadUserVip() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "311764864"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`("311764864", arrayOf<Any?>(this)) else viewModelScope.launch {
            val anonymousClassSurgeon2 = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag, "1317301337"
                )
            ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                "1317301337",
                arrayOf<Any?>(this@MineTabViewModel)
            ) else {
                val resultWrapper = AccountRpc.getMineUserVipInfo()

                if (resultWrapper.isSuccess) {
                    val result = resultWrapper.getOrNull()
                    saveSp(SP_KEY_USER_VIP, result?.result)
                    // A successful call with no result posts an empty list rather than null, so
                    // the card can still be combined.
                    mineUserVipLiveData.postValue(result?.result ?: arrayListOf())
                }
                resultWrapper.exceptionOrNull()?.let {
                    TraceUtil.error(
                        TAG, "loadUserVip",
                        it
                    )
                    // The anonymous TypeReference keeps the generic List<MineUserVipInfo> type so
                    // the cached JSON parses into that list type.
                    getSpByKey<List<MineUserVipInfo>>(SP_KEY_USER_VIP,
                        object : TypeReference<List<MineUserVipInfo>>() {

                        })?.let { vipList ->
                        mineUserVipLiveData.postValue(vipList)
                    }
                }
            }
        }
    }

    public fun loadMinePersonalInfo() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "-1853576233"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "-1853576233",
            arrayOf<Any?>(this)
        ) else {
            // Capacity details load independently of the personal info requests below.
            loadCapacityDetail()

            viewModelScope.launch {
                val anonymousClassSurgeon2 = surgeonFlag
                if (InstrumentAPI.support(
                        surgeonFlag, "-1147635262"
                    )
                ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                    "-1147635262",
                    arrayOf<Any?>(this@MineTabViewModel)
                ) else {
                    // The personal info request and the welcome info request run concurrently;
                    // both are awaited before anything is posted.
                    val personInfoDeffered = async {
                        val anonymousClassSurgeon2 = surgeonFlag
                        if (InstrumentAPI.support(
                                surgeonFlag, "-86770058"
                            )
                        ) return@async anonymousClassSurgeon2!!.`surgeon$dispatch`(
                            "-86770058",
                            arrayOf<Any?>(this@MineTabViewModel)
                        ) as? MinePersonalInfo else {
                            val resultWrapper = MineRpc.getMinePersonalInfo()
                            if (resultWrapper.isSuccess) {
                                val result = resultWrapper.getOrNull()
                                // When the server returns no display name, the default string
                                // resource is shown.
                                if (result != null && result.displayName == null) {
                                    result.displayName =
                                        getApplication<Application>().getString(R.string.mine_user_name_default)
                                }
                                return@async result
                            } else {
                                resultWrapper.exceptionOrNull()?.also {
                                    TraceUtil.error(
                                        TAG, "getMinePersonalInfo",
                                        it
                                    )
                                    return@async null
                                }
                            }
                        }

                        return@async null
                    }

                    val welcomeInfoDeffered = async {
                        val anonymousClassSurgeon2 = surgeonFlag
                        if (InstrumentAPI.support(
                                surgeonFlag, "-595379592"
                            )
                        ) return@async anonymousClassSurgeon2!!.`surgeon$dispatch`(
                            "-595379592",
                            arrayOf<Any?>(this@MineTabViewModel)
                        ) as? WelcomeInfo else {
                            val resultWrapper = MineRpc.welcomeInfo()
                            if (resultWrapper.isSuccess) {
                                return@async resultWrapper.getOrNull()
                            } else if (resultWrapper.isFailure) {
                                resultWrapper.exceptionOrNull()?.also { e ->
                                    TraceUtil.error(
                                        TAG, "welcomeInfo",
                                        e
                                    )
                                    return@async null
                                }
                            }
                        }

                        return@async null
                    }

                    val personInfo = personInfoDeffered.await()
                    val welcomeInfo = welcomeInfoDeffered.await()
                    // Fresh data is used only when both requests succeed. Otherwise the cached
                    // copy is posted, which can be null if nothing was cached or parsing fails.
                    if (personInfo != null && welcomeInfo != null) {
                        // The welcome description is merged in before caching, so the cached copy
                        // holds both parts.
                        personInfo.description = welcomeInfo.description
                        saveSp(SP_KEY_MINE_PERSONAL_INFO, personInfo)
                        minePersonalInfoLiveData.postValue(personInfo)
                    } else {
                        minePersonalInfoLiveData.postValue(getSpByKey<MinePersonalInfo>(SP_KEY_MINE_PERSONAL_INFO,
                            MinePersonalInfo::class.java))
                    }
                }
            }
        }
    }

    /**
     * Values are stored as JSON strings under the given key. apply() writes to disk
     * asynchronously.
     */
    public fun saveSp(key: String, value: Any?) {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "-790378710"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "-790378710",
            arrayOf<Any?>(this, key, value)
        ) else prefs.edit().putString(key, FastJsonProxy.toJSONString(value)).apply()
    }

    /**
     * A missing or empty entry gives null. A parse failure also gives null and is not logged,
     * unlike the TypeReference overload.
     */
    public fun <T : Any> getSpByKey(key: String, clazz: Class<T>?): T? {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "1502893256"
            )
        ) return anonymousClassSurgeon!!.`surgeon$dispatch`(
            "1502893256",
            arrayOf<Any?>(this, key, clazz)
        ) as T
        try {
            val content = prefs.getString(key, null)
            if (content != null && content.isNotEmpty()) {
                return FastJsonProxy.parseObject(content, clazz)
            }
        } catch (throwable: Throwable) {
            return null
        }

        return null
    }

    /**
     * Use this overload for generic types such as lists, which a Class cannot describe.
     */
    public fun <T : Any> getSpByKey(key: String, typeReference: TypeReference<T>): T? {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "-1846646729"
            )
        ) return anonymousClassSurgeon!!.`surgeon$dispatch`(
            "-1846646729",
            arrayOf<Any?>(this, key, typeReference)
        ) as T
        try {
            val content = prefs.getString(key, null)
            if (content != null && content.isNotEmpty()) {
                return FastJsonProxy.parseObject<T>(content, typeReference)
            }
        } catch (throwable: Throwable) {
            // Parse failures are logged and then reported as null.
            TraceUtil.error(
                TAG, "getSpByKey",
                throwable
            )
        }

        return null
    }

    public fun readOnboard(id: String?) {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "-265583355"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "-265583355",
            arrayOf<Any?>(this, id)
        ) else {
            // A null or empty id sends no request.
            if (id == null || id.isEmpty()) return

            viewModelScope.launch {
                val anonymousClassSurgeon2 = surgeonFlag
                if (InstrumentAPI.support(
                        surgeonFlag, "-1307586220"
                    )
                ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                    "-1307586220",
                    arrayOf<Any?>(this@MineTabViewModel)
                ) else {
                    val resultWrapper = GuideOnboardingHelper.onboardRead(
                        OnboardingReadRequest(id)
                    )

                    if (resultWrapper.isSuccess) {
                        // The guide is cleared only if it is still the one shown in the current
                        // tools. The cleared tools are cached too, so a later fallback to the
                        // cache does not bring the guide back.
                        toolsLiveData.value?.let { userTools ->
                            val guideInfo = userTools.guideInfo
                            if (guideInfo != null) {
                                if (guideInfo.id == id) {
                                    userTools.guideInfo = null
                                    saveSp(SP_KEY_TOOLS, userTools)
                                    toolsLiveData.postValue(userTools)
                                }
                            }
                        }

                    }
                    // On failure, the exception message is shown to the user and logged; the guide
                    // stays visible.
                    resultWrapper.exceptionOrNull()?.also { e ->
                        CustomToast.showToast(e.message)
                        TraceUtil.error(
                            TAG,
                            "readOnboard", e
                        )
                    }
                }
            }
        }
    }

    /**
     * The preferences are looked up on every access rather than held in a field.
     */
    public val prefs: SharedPreferences
        get() {
            val anonymousClassSurgeon = surgeonFlag
            return if (InstrumentAPI.support(
                    surgeonFlag,
                    "1275936600"
                )
            ) anonymousClassSurgeon!!.`surgeon$dispatch`(
                "1275936600",
                arrayOf<Any?>(this)
            ) as SharedPreferences else AppContext.get().getSharedPreferences(
                minePreferencesName,
                Context.MODE_PRIVATE
            )
        }

    public fun updateMessageCount(cidUnreadMap: Map<String, Int>) {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "1181085368"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "1181085368",
            arrayOf<Any?>(this, cidUnreadMap)
        ) else viewModelScope.launch {
            val anonymousClassSurgeon2 = surgeonFlag
            if (InstrumentAPI.support(
                    surgeonFlag, "1947350616"
                )
            ) anonymousClassSurgeon2!!.`surgeon$dispatch`(
                "1947350616",
                arrayOf<Any?>(this@MineTabViewModel)
            ) else {
                val conversationId = MainModuleApi.getInstance()?.getMessageBoxConversationId()
                // Only the entry for the message box conversation updates the badge. If that id is
                // absent from the map, the current count is kept.
                for (entry in cidUnreadMap.entries) {
                    if (entry.key == conversationId) {
                        messageBoxRedPointLiveData.value = entry.value
                    }
                }
            }
        }
    }

    override fun onCleared() {
        val anonymousClassSurgeon = surgeonFlag
        if (InstrumentAPI.support(
                surgeonFlag,
                "-1394189985"
            )
        ) anonymousClassSurgeon!!.`surgeon$dispatch`(
            "-1394189985",
            arrayOf<Any?>(this)
        ) else {
            // Removing the sources stops the mediator from observing LiveData that this ViewModel
            // does not own.
            userCardLiveData.removeSource(mineUserVipLiveData)
            userCardLiveData.removeSource(spaceInfoLiveData)
            userCardLiveData.removeSource(AccountModuleApi.getInstance().userCapacityInfoLiveData())
            // This disposes both the throttled refresh stream and the unread-count bus listener.
            subscription.dispose()
            super.onCleared()
        }
    }

    companion object {
        public const val TAG: String = "MineTabViewModel"
        public const val SP_KEY_USER_VIP: String = "sp_key_user_vip"
        public const val SP_KEY_SPACE_INFO: String = "sp_key_space_info"
        public const val SP_KEY_TOOLS: String = "sp_key_tools"
        public const val SP_KEY_MINE_PERSONAL_INFO: String = "sp_key_mine_personal_info"
        public const val DEFAULT_MESSAGE_COUNT: Int = 0
        /**
         * This is null unless assigned elsewhere. Each guarded member dispatches through it only
         * when InstrumentAPI.support returns true for that member's id.
         */
        private var surgeonFlag: ISurgeon? = null
    }
}
