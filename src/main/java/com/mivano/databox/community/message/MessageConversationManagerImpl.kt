/*
 * Wraps the AIM public IM module for one user id. Each operation looks up the module instance for
 * uid with AIMPubModule.getModuleInstance and takes its conversation or message service. It then
 * turns the service's listener callbacks into a suspend result with suspendCoroutine: success
 * callbacks resume with the value they deliver, and failure callbacks pass the DPSError through
 * handleError, which may start a new login and returns the PanException thrown to the caller. A
 * missing module, a missing service or invalid arguments throw PanException before any service
 * call. Every method and callback first asks InstrumentAPI whether the shared surgeonFlag handles
 * its key and, if so, hands its arguments to that dispatcher instead of running its own body.
 */
package com.mivano.databox.community.message

import com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener
import com.alibaba.dingpaas.aim.AIMMsgContentType
import com.alibaba.dingpaas.aim.AIMMsgDeleteMsgListener
import com.alibaba.dingpaas.aim.AIMPubConvCreateSingleConvListener
import com.alibaba.dingpaas.aim.AIMPubConvCreateSingleConvParam
import com.alibaba.dingpaas.aim.AIMPubConvGetConvListener
import com.alibaba.dingpaas.aim.AIMPubConvGetSingleConvListener
import com.alibaba.dingpaas.aim.AIMPubConvService
import com.alibaba.dingpaas.aim.AIMPubConversation
import com.alibaba.dingpaas.aim.AIMPubMessage
import com.alibaba.dingpaas.aim.AIMPubModule
import com.alibaba.dingpaas.aim.AIMPubMsgContent
import com.alibaba.dingpaas.aim.AIMPubMsgListLocalMsgsListener
import com.alibaba.dingpaas.aim.AIMPubMsgListPreviousMsgsListener
import com.alibaba.dingpaas.aim.AIMPubMsgSendMessage
import com.alibaba.dingpaas.aim.AIMPubMsgSendMsgListener
import com.alibaba.dingpaas.aim.AIMPubMsgTextContent
import com.alibaba.dingpaas.base.DPSError
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.library.AppContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps no state between calls besides uid. Each call resolves the module and its service again,
 * so a module or service that is not available surfaces as a PanException on that call, not at
 * construction.
 */
class MessageConversationManagerImpl constructor(
    uid: String
) : MessageConversationManager {

    /**
     * Read through a custom getter, so every module lookup below, which reads uid, goes through
     * the same dispatch check.
     */
    val uid: String = uid
        get() {
            // When InstrumentAPI.support reports that surgeonFlag handles this key, the getter
            // returns whatever the dispatcher yields, cast to String. A non-String result fails
            // that cast with ClassCastException. The same check-then-dispatch shape, with its own
            // key and argument array, begins every method and callback in this class.
            if (InstrumentAPI.support(surgeonFlag, "386284732")) {
                return surgeonFlag!!.`surgeon$dispatch`(
                    "386284732", arrayOf<Any?>(
                        this
                    )
                ) as String
            }
            // The backing value set from the constructor argument.
            return field
        }

    /**
     * Returns uid through its getter. This is the id sendText and sendFileList put first in the
     * receivers list, and the id handleError logs in with again.
     */
    override fun getUserId(): String {
        if (InstrumentAPI.support(surgeonFlag, "2090476240")) {
            return surgeonFlag!!.`surgeon$dispatch`(
                "2090476240", arrayOf<Any?>(
                    this
                )
            ) as String
        } else {
            return uid
        }
    }

    /**
     * Marks cid as the active conversation on the conversation service. The call is synchronous
     * and takes no listener, so the caller gets no confirmation; the only failures reported are
     * the PanExceptions thrown here.
     */
    override fun onEntryConversation(cid: String?) {
        if (InstrumentAPI.support(surgeonFlag, "1382662240")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "1382662240", arrayOf<Any?>(
                    this, cid
                )
            )
        } else {
            // The elvis throw also smart-casts cid to a non-null String for setActiveCid.
            cid ?: throw PanException("cid is null")
            // The module is looked up by uid on every call; a null result ends the call with
            // PanException before the service is touched.
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            convService.setActiveCid(cid)
        }
    }

    /**
     * Reads conversations from local storage only, in one query from offset 0 limited to
     * DEFAULT_CONVERSATION_MAX_SIZE. With 1500 local conversations, only the first 1000 in the
     * service's order are returned, and no further page is requested.
     */
    override suspend fun loadConversation(): List<AIMPubConversation> {
        return if (InstrumentAPI.support(surgeonFlag, "1378237803")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "1378237803", arrayOf<Any?>(
                    this
                )
            ) as List<AIMPubConversation>
        } else {
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            // suspendCoroutine parks the caller until one listener callback resumes it, and
            // resumption goes through the caller's dispatcher. It is not cancellable, so a
            // cancelled caller still waits until the service answers.
            suspendCoroutine { continuation ->
                convService.listLocalConversationsWithOffset(
                    0,
                    DEFAULT_CONVERSATION_MAX_SIZE,
                    object : AIMPubConvGetConvListener {
                        // The service delivers its result here on its own schedule. The callback
                        // object captures the continuation, which is the only link back to the
                        // suspended caller.
                        override fun onSuccess(conversationList: ArrayList<AIMPubConversation>?) {
                            if (InstrumentAPI.support(surgeonFlag, "702255494")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "702255494", arrayOf<Any?>(
                                        this,
                                        conversationList
                                    )
                                )
                            } else {
                                TraceUtil.trace(
                                    TAG,
                                    "loadConversation onSuccess: conversationList $conversationList"
                                )
                                // A null list from the service becomes an empty list, so callers
                                // never receive null from this overload.
                                continuation.resume(conversationList ?: emptyList())
                            }
                        }

                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "-1131017222")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-1131017222", arrayOf<Any?>(
                                        this,
                                        aimError
                                    )
                                )
                            } else {
                                // handleError may start a re-login before the exception reaches
                                // the caller. The error trace is written after the continuation
                                // has been resumed.
                                val error = handleError(aimError)
                                continuation.resumeWithException(error)
                                TraceUtil.error(TAG, " loadConversation", error)
                            }
                        }
                    })

            }
        }
    }

    /**
     * Asks the conversation service to clear cid and suspends until it confirms. Unlike the other
     * cid operations, cid is passed on with no null or empty check, so a null cid is left to
     * convService.clear to handle.
     */
    override suspend fun clearConversation(cid: String?) {
        if (InstrumentAPI.support(surgeonFlag, "-874110982")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-874110982", arrayOf<Any?>(
                    this, cid
                )
            )
        } else {
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            suspendCoroutine<Unit> { continuation ->
                convService.clear(cid, object : AIMConvServiceCompleteListener {
                    override fun onSuccess() {
                        if (InstrumentAPI.support(surgeonFlag, "1411170703")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "1411170703", arrayOf<Any?>(
                                    this
                                )
                            )
                        } else {
                            // The trace text says removeLocalConversation, not clearConversation;
                            // search logs for that wording.
                            TraceUtil.trace(TAG, "removeLocalConversation onSuccess: cid $cid")
                            continuation.resume(Unit)
                        }
                    }

                    override fun onFailure(aimError: DPSError?) {
                        if (InstrumentAPI.support(surgeonFlag, "-729375387")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "-729375387", arrayOf<Any?>(
                                    this, aimError
                                )
                            )
                        } else {
                            // A clear failure is rethrown as the PanException from handleError;
                            // nothing is cleared locally as a fallback.
                            val error = handleError(aimError)
                            continuation.resumeWithException(error)
                            TraceUtil.error(TAG, " removeLocalConversation", error)
                        }
                    }
                })
            }
        }
    }

    /**
     * Reuses loadConversation(cid), so a null or empty cid throws PanException and service
     * failures propagate unchanged.
     */
    override suspend fun loadConversationRedPoint(cid: String?): Int? {
        return if (InstrumentAPI.support(surgeonFlag, "413295744")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "413295744", arrayOf<Any?>(
                    this, cid
                )
            ) as Int?
        } else {
            // The safe call keeps a missing conversation as a null result rather than 0, so
            // callers can tell "no conversation" from "no unread marker".
            loadConversation(cid)?.redPoint
        }
    }

    /**
     * Fetches one conversation by cid from the conversation service. A null conversation from
     * onSuccess is passed through as null, so callers must treat "not found" separately from a
     * failure, which throws.
     */
    override suspend fun loadConversation(cid: String?): AIMPubConversation? {
        return if (InstrumentAPI.support(surgeonFlag, "-75715551")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-75715551", arrayOf<Any?>(
                    this, cid
                )
            ) as AIMPubConversation?
        } else {
            // The cid check runs before the module lookup, so an invalid cid is reported even when
            // the module is unavailable.
            if (cid.isNullOrEmpty()) throw PanException("cid is null or empty")
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            suspendCoroutine { continuation ->
                convService.getConversation(
                    cid,
                    object : AIMPubConvGetSingleConvListener {
                        override fun onSuccess(conversation: AIMPubConversation?) {
                            if (InstrumentAPI.support(surgeonFlag, "-1598648791")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-1598648791", arrayOf<Any?>(
                                        this, conversation
                                    )
                                )
                            } else {
                                TraceUtil.trace(
                                    TAG,
                                    "getConversation onSuccess: conversation $conversation"
                                )
                                // Resumes with exactly what the service delivered; no
                                // null-to-exception conversion happens here, unlike in
                                // createSingleConversation.
                                continuation.resume(conversation)
                            }
                        }

                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "-687116548")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-687116548", arrayOf<Any?>(
                                        this, aimError
                                    )
                                )
                            } else {
                                // A lookup failure is logged under the loadConversation label, the
                                // same label the list overload uses.
                                val error = handleError(aimError)
                                continuation.resumeWithException(error)
                                TraceUtil.error(TAG, " loadConversation", error)
                            }
                        }
                    })

            }
        }
    }

    /**
     * Returns the page loadMessageList builds, with its hasMore flag unchanged and its message
     * order flipped. A merged page [s1, s2, l1] becomes [l1, s2, s1]. Errors from loadMessageList
     * propagate unchanged.
     */
    override suspend fun loadMessageListReverse(
        cid: String?,
        count: Int?,
        cursor: Long?
    ): Pair<Boolean, List<AIMPubMessage>> {
        return if (InstrumentAPI.support(surgeonFlag, "1193567279")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "1193567279", arrayOf<Any?>(
                    this, cid, count, cursor
                )
            ) as Pair<Boolean, List<AIMPubMessage>>
        } else {
            loadMessageList(cid, count, cursor).let {
                // reversed() builds a new list, so the list inside loadMessageList's result is not
                // modified.
                it.first to it.second.reversed()
            }
        }

    }

    /**
     * Loads one page of messages older than cursor. It reads from local storage first and, when
     * the local page is shorter than the requested count, also from the server, merging both. The
     * Boolean in the result is the hasMore flag of the source that answered last: the local flag
     * when no server call is made or the server list is null, otherwise the server flag.
     */
    override suspend fun loadMessageList(
        cid: String?,
        count: Int?,
        cursor: Long?
    ): Pair<Boolean, List<AIMPubMessage>> {
        return if (InstrumentAPI.support(surgeonFlag, "-864116319")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-864116319", arrayOf<Any?>(
                    this, cid, count, cursor
                )
            ) as Pair<Boolean, List<AIMPubMessage>>
        } else {
            // Validated before the module lookup, so a null or empty cid throws without touching
            // the message service.
            if (cid.isNullOrEmpty()) throw PanException("cid is null or empty")
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val msgService = manager.msgService ?: throw PanException("msgService is null")
            // The trace is written before the local query starts, so it appears even when the
            // query later fails.
            TraceUtil.trace(TAG, " loadMessageList cid=$cid")
            suspendCoroutine { continuation ->
                val tmpCount = count ?: DEFAULT_MESSAGE_MAX_SIZE
                // A null cursor is sent as -1L, which the filters below treat the same as no
                // cursor.
                msgService.listPreviousLocalMsgs(
                    cid,
                    cursor ?: -1L,
                    tmpCount,
                    object : AIMPubMsgListLocalMsgsListener {
                        // Runs with the local page. The server query, when it is needed, is
                        // started from inside this callback, so the caller stays suspended across
                        // both queries.
                        override fun onSuccess(
                            localMessageList: ArrayList<AIMPubMessage>?,
                            localHasMore: Boolean
                        ) {
                            if (InstrumentAPI.support(surgeonFlag, "-286130872")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-286130872", arrayOf<Any?>(
                                        this, localMessageList, localHasMore
                                    )
                                )
                            } else {
                                TraceUtil.trace(
                                    TAG,
                                    "listPreviousLocalMsgs onSuccess: localMessageList size=" + localMessageList?.size + "  localHasMore=" + localHasMore
                                )
                                // A null local list ends the call with hasMore false and no server
                                // query, even if the service reported localHasMore as true.
                                if (localMessageList == null) {
                                    continuation.resume(false to emptyList())
                                    return
                                }
                                // The size is taken before filtering, so local messages the cursor
                                // filter drops still count when deciding whether to query the
                                // server.
                                val localPreLoadSize = localMessageList.size
                                // Keeps only local messages strictly older than cursor; with
                                // cursor null or -1 all are kept. For example, cursor 5000 with
                                // local createdAt values 4800, 4900 and 5000 keeps only 4800 and
                                // 4900.
                                val filterLocalMessageList =
                                    localMessageList.filter { cursor == null || cursor == -1L || it.createdAt < cursor }
                                // With count 20, a local page of 8 messages triggers the server
                                // query, while a page of exactly 20 does not, even if the cursor
                                // filter removed some of those 20.
                                if (localPreLoadSize < tmpCount) {
                                    // Local page is short: fetch older messages from the server
                                    val lastLocalMessageCreateAt =
                                        localMessageList.firstOrNull()?.createdAt
                                            ?: cursor?.takeIf { it != -1L }
                                    // The server query starts at the createdAt of the first local
                                    // message, which this code treats as the oldest one on the
                                    // page. With no local messages, the caller's cursor is used,
                                    // and -1 is passed when there is no cursor either.
                                    msgService.listPreviousMsgs(cid,
                                        lastLocalMessageCreateAt ?: -1L,
                                        tmpCount,
                                        object : AIMPubMsgListPreviousMsgsListener {
                                            // Runs with the server page. It resumes the caller
                                            // exactly once, with the merged list or with the local
                                            // fallback.
                                            override fun onSuccess(
                                                messageList: ArrayList<AIMPubMessage>?,
                                                hasMore: Boolean
                                            ) {
                                                if (InstrumentAPI.support(surgeonFlag, "867819221")) {
                                                    surgeonFlag!!.`surgeon$dispatch`(
                                                        "867819221", arrayOf<Any?>(
                                                            this, messageList, hasMore
                                                        )
                                                    )
                                                } else {
                                                    // A null server list falls back to the filtered
                                                    // local page and the local hasMore flag, so the
                                                    // caller still receives what storage returned.
                                                    if (messageList == null) {
                                                        continuation.resume(
                                                            localHasMore to filterLocalMessageList
                                                        )
                                                        return
                                                    }
                                                    TraceUtil.trace(
                                                        TAG,
                                                        "listPreviousMsgs onSuccess: messageList size=" + messageList.size + "  hasMore=" + hasMore
                                                    )
                                                    // Server messages not strictly older than the first
                                                    // local message are dropped so they do not duplicate
                                                    // the local page. When there is no local message
                                                    // and no cursor, nothing is filtered.
                                                    val rsl =
                                                        messageList.filter { lastLocalMessageCreateAt == null || it.createdAt < lastLocalMessageCreateAt }
                                                            .toMutableList()
                                                    // Server messages come first and the filtered local
                                                    // messages follow, so the page can hold more than
                                                    // count entries. For example, with count 20 and 8
                                                    // local messages from 4000 to 4700, a server page of
                                                    // 20 messages from 3050 to 4000 loses the one at
                                                    // 4000, giving 19 + 8 = 27 messages.
                                                    rsl.addAll(filterLocalMessageList)
                                                    // hasMore here is the server's flag; the local flag
                                                    // is no longer used.
                                                    continuation.resume(
                                                        hasMore to rsl
                                                    )
                                                }
                                            }

                                            // A server failure fails the whole call. The local
                                            // messages already read are not returned, and
                                            // dpsErrorMessageList is not read.
                                            override fun onFailure(
                                                dpsErrorMessageList: ArrayList<ArrayList<AIMPubMessage>>?,
                                                aimError: DPSError?
                                            ) {
                                                if (InstrumentAPI.support(surgeonFlag, "-751901661")) {
                                                    surgeonFlag!!.`surgeon$dispatch`(
                                                        "-751901661", arrayOf<Any?>(
                                                            this, dpsErrorMessageList, aimError
                                                        )
                                                    )
                                                } else {
                                                    val error = handleError(aimError)
                                                    continuation.resumeWithException(error)
                                                    TraceUtil.error(
                                                        TAG,
                                                        " loadMessageList",
                                                        error
                                                    )
                                                }

                                            }
                                        })
                                } else {
                                    // The local page is at least count long, so there is no server
                                    // query; the result is the cursor-filtered local list with the
                                    // local hasMore flag.
                                    continuation.resume(localHasMore to filterLocalMessageList)
                                }
                            }
                        }

                        // A failure reading local messages ends the call without trying the
                        // server. Here the error is logged before the caller resumes.
                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "538937780")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "538937780", arrayOf<Any?>(
                                        this, aimError
                                    )
                                )
                            } else {
                                val error = handleError(aimError)
                                TraceUtil.error(TAG, " loadMessageList", error)
                                continuation.resumeWithException(error)
                            }

                        }
                    })
            }
        }
    }

    /**
     * Marks the given message ids in cid as read. The method does not suspend and registers no
     * listener, so the caller learns nothing about success or failure beyond the PanExceptions
     * thrown here.
     */
    override fun readMessage(cid: String?, midList: List<String>?) {
        if (InstrumentAPI.support(surgeonFlag, "-2019178090")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-2019178090", arrayOf<Any?>(
                    this, cid, midList
                )
            )
        } else {
            // The empty-list check comes before the cid check, so readMessage(null, emptyList())
            // returns quietly instead of throwing. deleteMessage orders these checks the other way
            // round.
            if (midList.isNullOrEmpty()) {
                TraceUtil.trace(TAG, " readMessage midList is null or empty")
                return
            } else {
                if (cid.isNullOrEmpty()) throw PanException("cid is null or empty")
                TraceUtil.trace(TAG, " readMessage cid=$cid midList=$midList")
                val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
                val msgService = manager.msgService ?: throw PanException("msgService is null")
                // The ids are copied into a new ArrayList, so later changes to the caller's list
                // do not reach this call.
                msgService.updateMessageToRead(cid, ArrayList(midList))
            }
        }

    }

    /**
     * Asks the conversation service to clear the red point of cid using one message id, and
     * returns true once the service confirms. A null or empty midList returns true without any
     * service call. Service failures throw PanException, so this body never returns false.
     */
    override suspend fun clearConversationRedPoint(cid: String?, midList: List<String>?): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "1934603400")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "1934603400", arrayOf<Any?>(
                    this, cid, midList
                )
            ) as Boolean
        } else {
            if (midList.isNullOrEmpty()) {
                TraceUtil.trace(TAG, " clearConversationRedPoint midList is null or empty")
                return true
            } else {
                if (cid.isNullOrEmpty()) throw PanException("cid is null or empty")
                val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
                val convService = manager.convService ?: throw PanException("convService is null")
                // The trace and error text spell it clearConversationReadPoint; search logs for
                // that wording.
                TraceUtil.trace(TAG, " clearConversationReadPoint cid=$cid midList=$midList")
                // Only midList[0] is passed to clearRedPoint. With ["m1", "m2"] the call uses
                // "m1", and "m2" plays no part here.
                suspendCoroutine { continuation ->
                    convService.clearRedPoint(
                        cid,
                        midList[0],
                        object : AIMConvServiceCompleteListener {
                            override fun onSuccess() {
                                if (InstrumentAPI.support(surgeonFlag, "655698286")) {
                                    surgeonFlag!!.`surgeon$dispatch`(
                                        "655698286", arrayOf<Any?>(
                                            this
                                        )
                                    )
                                } else {
                                    // true is the only value this body resumes with; the failure
                                    // branch below throws instead.
                                    continuation.resume(true)
                                }
                            }

                            override fun onFailure(aimError: DPSError?) {
                                if (InstrumentAPI.support(surgeonFlag, "818463172")) {
                                    surgeonFlag!!.`surgeon$dispatch`(
                                        "818463172", arrayOf<Any?>(
                                            this, aimError
                                        )
                                    )
                                } else {
                                    val error = handleError(aimError)
                                    TraceUtil.error(
                                        TAG,
                                        " clearConversationReadPoint",
                                        error
                                    )
                                    continuation.resumeWithException(error)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Asks the conversation service to hide cid and suspends until it confirms. A null or empty
     * cid is rejected before the module lookup.
     */
    override suspend fun hideConversation(cid: String?) {
        if (InstrumentAPI.support(surgeonFlag, "350684541")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "350684541", arrayOf<Any?>(
                    this, cid
                )
            )
        } else {
            if (cid.isNullOrEmpty()) throw PanException("cid is null or empty")
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            suspendCoroutine<Unit> { continuation ->
                convService.hide(cid, object : AIMConvServiceCompleteListener {
                    override fun onSuccess() {
                        if (InstrumentAPI.support(surgeonFlag, "-71670272")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "-71670272", arrayOf<Any?>(
                                    this
                                )
                            )
                        } else {
                            // Resumes with Unit once the service confirms; there is no trace on
                            // success, unlike clearConversation.
                            continuation.resume(Unit)
                        }
                    }

                    override fun onFailure(aimError: DPSError?) {
                        if (InstrumentAPI.support(surgeonFlag, "-499737258")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "-499737258", arrayOf<Any?>(
                                    this, aimError
                                )
                            )
                        } else {
                            // A hide failure is logged under the hideConversation label and then
                            // rethrown to the caller.
                            val error = handleError(aimError)
                            TraceUtil.error(
                                TAG,
                                " hideConversation",
                                error
                            )
                            continuation.resumeWithException(error)
                        }

                    }
                })
            }
        }
    }

    /**
     * Deletes the listed messages of cid through the message service and suspends until it
     * confirms. cid is checked first, so deleteMessage(null, emptyList()) throws, while
     * deleteMessage("c1", emptyList()) returns without a service call.
     */
    override suspend fun deleteMessage(
        cid: String?,
        midList: List<String>?
    ) {
        if (InstrumentAPI.support(surgeonFlag, "-480180459")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-480180459", arrayOf<Any?>(
                    this, cid, midList
                )
            )
        } else {

            if (cid.isNullOrEmpty()) throw PanException("cid is null or empty")
            if (midList.isNullOrEmpty()) {
                TraceUtil.trace(TAG, " deleteMessage midList is null or empty")
                return
            } else {
                val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
                val msgService = manager.msgService ?: throw PanException("msgService is null")
                // The ids are passed as a new ArrayList copy. The success trace logs midList, the
                // caller's list captured by the callback, not the copy.
                suspendCoroutine<Unit> { continuation ->
                    msgService.deleteMessage(
                        cid,
                        ArrayList(midList),
                        object : AIMMsgDeleteMsgListener {
                            override fun onSuccess() {
                                if (InstrumentAPI.support(surgeonFlag, "-1712472069")) {
                                    surgeonFlag!!.`surgeon$dispatch`(
                                        "-1712472069", arrayOf<Any?>(
                                            this
                                        )
                                    )
                                } else {
                                    TraceUtil.trace(
                                        TAG,
                                        " deleteMessage $midList"
                                    )
                                    continuation.resume(Unit)
                                }
                            }

                            override fun onFailure(aimError: DPSError?) {
                                if (InstrumentAPI.support(surgeonFlag, "1090377169")) {
                                    surgeonFlag!!.`surgeon$dispatch`(
                                        "1090377169", arrayOf<Any?>(
                                            this, aimError
                                        )
                                    )
                                } else {
                                    // A delete failure is logged under the deleteMessage label and
                                    // then rethrown to the caller.
                                    val error = handleError(aimError)
                                    TraceUtil.error(
                                        TAG,
                                        " deleteMessage",
                                        error
                                    )
                                    continuation.resumeWithException(error)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Builds an AIMPubConvCreateSingleConvParam from the caller's values and suspends until the
     * service returns the conversation. Unlike the one-argument overload, the app cid and the
     * member list come from the caller rather than from generateStandardAppCid.
     */
    override suspend fun createSingleConversation(
        conversationId: String?,
        uids: List<String>?,
        ext: Map<String, String>?,
        ctx: Map<String, String>?,
        isLocal: Boolean?
    ): AIMPubConversation? {
        return if (InstrumentAPI.support(surgeonFlag, "-546415259")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-546415259", arrayOf<Any?>(
                    this, conversationId, uids, ext, ctx, isLocal
                )
            ) as AIMPubConversation?
        } else {
            // The module and service are resolved before the argument checks here, so a missing
            // module is reported even when conversationId or uids are also invalid.
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            if (conversationId.isNullOrEmpty()) throw PanException("conversationId is null or empty")
            if (uids.isNullOrEmpty()) throw PanException("uids is null or empty")
            // The request object is filled inside the suspend block and sent straight away, so the
            // listener below can only fire after every field is set.
            suspendCoroutine { continuation ->
                val param = AIMPubConvCreateSingleConvParam()
                // uids is copied into a new list, so changes the caller makes afterwards do not
                // affect the request.
                param.uids = ArrayList<String>(uids)
                param.appCid = conversationId
                // ctx and ext are each copied entry by entry into a new HashMap. When either is
                // null, the request keeps whatever default the param class gives that field.
                ctx?.let {
                    param.ctx = HashMap<String, String>().also { map ->
                        it.entries.forEach { entry ->
                            map[entry.key] = entry.value
                        }
                    }
                }
                ext?.let {
                    param.ext = HashMap<String, String>().also { map ->
                        it.entries.forEach { entry ->
                            map[entry.key] = entry.value
                        }
                    }
                }
                // A null isLocal is sent as false.
                param.isLocal = isLocal ?: false
                convService.createSingleConversation(
                    param,
                    object : AIMPubConvCreateSingleConvListener {
                        override fun onSuccess(aimPubConversation: AIMPubConversation?) {
                            if (InstrumentAPI.support(surgeonFlag, "423240365")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "423240365", arrayOf<Any?>(
                                        this, aimPubConversation
                                    )
                                )
                            } else {
                                // A success callback without a conversation is turned into a
                                // PanException, so this body returns a conversation or throws,
                                // never null.
                                if (aimPubConversation == null) {
                                    continuation.resumeWithException(PanException("aimPubConversation is null"))
                                } else {
                                    continuation.resume(aimPubConversation)
                                }
                            }

                        }

                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "-37095944")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-37095944", arrayOf<Any?>(
                                        this, aimError
                                    )
                                )
                            } else {
                                // A create failure is logged under the same
                                // createSingleConversation label as the other overload.
                                val error = handleError(aimError)
                                TraceUtil.error(
                                    TAG,
                                    " createSingleConversation",
                                    error
                                )
                                continuation.resumeWithException(error)
                            }

                        }
                    })

            }
        }
    }

    /**
     * Opens the standard one-to-one conversation between this user and otherUserId. The app cid
     * comes from generateStandardAppCid(uid, otherUserId), the members are exactly uid followed by
     * otherUserId, and no ctx, ext or isLocal value is set.
     */
    override suspend fun createSingleConversation(otherUserId: String): AIMPubConversation? {
        return if (InstrumentAPI.support(surgeonFlag, "-1963298529")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-1963298529", arrayOf<Any?>(
                    this, otherUserId
                )
            ) as AIMPubConversation?
        } else {
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val convService = manager.convService ?: throw PanException("convService is null")
            // generateStandardAppCid returns null when either id is empty, so an empty otherUserId
            // ends the call here with PanException before any service call.
            val cid = generateStandardAppCid(uid, otherUserId)
                ?: throw PanException("cid generate null")
            suspendCoroutine { continuation ->
                val param = AIMPubConvCreateSingleConvParam()
                // A fresh list is assigned first so that the two adds below fill the request's own
                // member list.
                param.uids = ArrayList<String>()
                param.uids.add(uid)
                param.uids.add(otherUserId)
                param.appCid = cid
                convService.createSingleConversation(
                    param,
                    object : AIMPubConvCreateSingleConvListener {
                        override fun onSuccess(aimPubConversation: AIMPubConversation?) {
                            if (InstrumentAPI.support(surgeonFlag, "1102512619")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "1102512619", arrayOf<Any?>(
                                        this, aimPubConversation
                                    )
                                )
                            } else {
                                // As in the other overload, a null conversation on success becomes
                                // a PanException rather than a null result.
                                if (aimPubConversation == null) {
                                    continuation.resumeWithException(PanException("aimPubConversation is null"))
                                } else {
                                    continuation.resume(aimPubConversation)
                                }

                            }
                        }

                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "406804730")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "406804730", arrayOf<Any?>(
                                        this, aimError
                                    )
                                )
                            } else {
                                val error = handleError(aimError)
                                TraceUtil.error(
                                    TAG,
                                    " createSingleConversation",
                                    error
                                )
                                continuation.resumeWithException(error)
                            }

                        }
                    })

            }
        }
    }

    /**
     * Sends a plain-text message into the conversation whose app cid is conversationId, addressed
     * to this user and oppositeUserId, and returns the message the service reports.
     */
    override suspend fun sendText(
        conversationId: String?,
        oppositeUserId: String?,
        text: String
    ): AIMPubMessage? {
        return if (InstrumentAPI.support(surgeonFlag, "-110107303")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-110107303", arrayOf<Any?>(
                    this, conversationId, oppositeUserId, text
                )
            ) as AIMPubMessage?
        } else {
            // Neither conversationId nor oppositeUserId is checked. A null oppositeUserId is
            // placed in the receivers list as it is.
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val msgService = manager.msgService ?: throw PanException("msgService is null")
            val msgSendMessage = AIMPubMsgSendMessage()
            val content = AIMPubMsgContent()
            // The content type is set to text and only the text sub-content is filled.
            content.contentType = AIMMsgContentType.CONTENT_TYPE_TEXT
            val textContent = AIMPubMsgTextContent()
            textContent.text = text
            content.textContent = textContent
            msgSendMessage.content = content
            // The sender's own id is listed first, followed by oppositeUserId.
            msgSendMessage.receivers =
                arrayListOf(
                    getUserId(),
                    oppositeUserId
                )
            msgSendMessage.appCid = conversationId

            // The last argument passed to sendMessage below is null.
            suspendCoroutine { continuation ->
                msgService.sendMessage(
                    msgSendMessage,
                    object : AIMPubMsgSendMsgListener {
                        override fun onSuccess(message: AIMPubMessage?) {
                            if (InstrumentAPI.support(surgeonFlag, "-1162921625")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-1162921625", arrayOf<Any?>(
                                        this, message
                                    )
                                )
                            } else {
                                // A null message from the service is returned as null rather than
                                // turned into an exception.
                                continuation.resume(message)
                            }

                        }

                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "-45223610")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-45223610", arrayOf<Any?>(
                                        this, aimError
                                    )
                                )
                            } else {
                                // A send failure is logged under the sendText label and then
                                // rethrown to the caller.
                                val error = handleError(aimError)
                                TraceUtil.error(
                                    TAG,
                                    " sendText",
                                    error
                                )
                                continuation.resumeWithException(error)
                            }

                        }

                        // Progress is only forwarded when a dispatcher handles it. Otherwise
                        // progress updates are ignored, and the caller waits for success or
                        // failure.
                        override fun onProgress(progress: Double) {
                            if (InstrumentAPI.support(surgeonFlag, "1978167540")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "1978167540", arrayOf<Any?>(
                                        this, progress
                                    )
                                )
                            }

                        }
                    },
                    null
                )
            }
        }
    }

    /**
     * Sends a custom message whose content ConversationHelper.buildMessageContent builds from
     * summary, type, title and jsonData. It goes to receiverIds, with an optional callback
     * context, and returns the message the service reports.
     */
    override suspend fun sendMessage(
        conversationId: String?,
        receiverIds: List<String>?,
        jsonData: String?,
        title: String?,
        summary: String?,
        type: Int?,
        callbackCtx: Map<String, String>?
    ): AIMPubMessage? {
        return if (InstrumentAPI.support(surgeonFlag, "-1180491892")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-1180491892", arrayOf<Any?>(
                    this,
                    conversationId,
                    receiverIds,
                    jsonData,
                    title,
                    summary,
                    type,
                    callbackCtx
                )
            ) as AIMPubMessage?
        } else {
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val msgService = manager.msgService ?: throw PanException("msgService is null")
            // conversationId, type and receiverIds are required and are checked in that order,
            // after the module lookup. title, summary and jsonData may be null and are handed to
            // ConversationHelper unchanged.
            if (conversationId.isNullOrEmpty()) throw PanException("conversationId is null or empty")
            if (type == null) throw PanException("type is null")
            if (receiverIds.isNullOrEmpty()) throw PanException("receiverIds is null or empty")
            val msgSendMessage = AIMPubMsgSendMessage()
            msgSendMessage.content =
                ConversationHelper.buildMessageContent(summary, type, title, jsonData)
            // The receivers are copied from receiverIds only. Unlike sendText and sendFileList,
            // the sender's own id is not added.
            msgSendMessage.receivers = ArrayList(receiverIds)
            // The callback context is copied into a new HashMap. A null callbackCtx leaves the
            // field at its default.
            callbackCtx?.let {
                msgSendMessage.callbackCtx = HashMap<String, String>().also { map ->
                    it.entries.forEach { entry ->
                        map[entry.key] = entry.value
                    }
                }
            }
            msgSendMessage.appCid = conversationId
            suspendCoroutine { continuation ->
                msgService.sendMessage(
                    msgSendMessage,
                    object : AIMPubMsgSendMsgListener {
                        override fun onSuccess(message: AIMPubMessage?) {
                            if (InstrumentAPI.support(surgeonFlag, "-696646987")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-696646987", arrayOf<Any?>(
                                        this,
                                        message
                                    )
                                )
                            } else {
                                // A null message from the service resumes the caller with null.
                                continuation.resume(message)
                            }
                        }

                        override fun onFailure(aimError: DPSError?) {
                            if (InstrumentAPI.support(surgeonFlag, "94212500")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "94212500", arrayOf<Any?>(
                                        this,
                                        aimError
                                    )
                                )
                            } else {
                                // A send failure is logged under the sendMessage label and then
                                // rethrown to the caller.
                                val error = handleError(aimError)
                                TraceUtil.error(
                                    TAG,
                                    " sendMessage",
                                    error
                                )
                                continuation.resumeWithException(error)
                            }
                        }

                        // As in sendText, progress updates are ignored unless a dispatcher handles
                        // them.
                        override fun onProgress(progress: Double) {
                            if (InstrumentAPI.support(surgeonFlag, "-1340963646")) {
                                surgeonFlag!!.`surgeon$dispatch`(
                                    "-1340963646", arrayOf<Any?>(
                                        this,
                                        progress
                                    )
                                )
                            }
                        }
                    },
                    null)
            }
        }
    }


    /**
     * Sends one message describing fileList into conversationId, addressed to this user and
     * oppositeUserId. The content is built by ConversationHelper from the files and the
     * application context, and the app version is attached as callback context.
     */
    override suspend fun sendFileList(
        conversationId: String?,
        oppositeUserId: String?,
        fileList: List<FileModel>
    ): AIMPubMessage? {
        return if (InstrumentAPI.support(surgeonFlag, "-367391649")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-367391649", arrayOf<Any?>(
                    this, conversationId, oppositeUserId, fileList
                )
            ) as AIMPubMessage?
        } else {
            // The application context is needed only by ConversationHelper to build the file
            // content.
            val context = AppContext.get()
            val manager = AIMPubModule.getModuleInstance(uid)?:throw PanException("manager is null")
            val msgService = manager.msgService ?: throw PanException("msgService is null")
            if (conversationId.isNullOrEmpty()) throw PanException("conversationId is null or empty")
            // A null content from ConversationHelper stops the send with PanException before any
            // service call. oppositeUserId is not checked.
            val message = ConversationHelper.buildMessageContent(fileList, context)
                ?: throw PanException("message is null")
            val msgSendMessage = AIMPubMsgSendMessage()


            msgSendMessage.content = message
            msgSendMessage.receivers =
                arrayListOf(getUserId(), oppositeUserId)
            // The callback context holds a single entry that maps "v" to the current app version.
            msgSendMessage.callbackCtx =
                hashMapOf("v" to AppInfoUtil.getAppVersion())
            msgSendMessage.appCid = conversationId

            suspendCoroutine { continuation ->
                msgService.sendMessage(msgSendMessage, object : AIMPubMsgSendMsgListener {
                    override fun onSuccess(message: AIMPubMessage?) {
                        if (InstrumentAPI.support(surgeonFlag, "1334399796")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "1334399796", arrayOf<Any?>(
                                    this,
                                    message
                                )
                            )
                            return
                        } else {
                            // Resumes with the service's message, which may be null.
                            continuation.resume(message)
                        }
                    }

                    override fun onFailure(aimError: DPSError?) {
                        if (InstrumentAPI.support(surgeonFlag, "900659603")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "900659603", arrayOf<Any?>(
                                    this,
                                    aimError
                                )
                            )
                        } else {
                            // A send failure is logged under the sendFileList label and then
                            // rethrown to the caller.
                            val error = handleError(aimError)
                            TraceUtil.error(
                                TAG,
                                " sendFileList",
                                error
                            )
                            continuation.resumeWithException(error)
                        }
                    }

                    // As in the other send methods, progress updates are ignored unless a
                    // dispatcher handles them.
                    override fun onProgress(progress: Double) {
                        if (InstrumentAPI.support(surgeonFlag, "1932696705")) {
                            surgeonFlag!!.`surgeon$dispatch`(
                                "1932696705", arrayOf<Any?>(
                                    this,
                                    progress
                                )
                            )
                        }
                    }
                }, null)
            }


        }
    }

    /**
     * A null or empty cid returns false without calling AIMPubConvService.isStandard, so missing
     * input never throws here.
     */
    override fun isStandardSingleChat(cid: String?): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "2120639365")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "2120639365", arrayOf<Any?>(
                    this, cid
                )
            ) as Boolean
        } else {
            if (cid.isNullOrEmpty()) return false
            AIMPubConvService.isStandard(cid)
        }
    }

    /**
     * The uid parameter shadows the uid property, so the ids used are the ones passed in; the
     * one-argument createSingleConversation passes this.uid and otherUserId. If either id is null
     * or empty, the result is null and AIMPubConvService is not called.
     */
    override fun generateStandardAppCid(uid: String?, receiverId: String?): String? {
        return if (InstrumentAPI.support(surgeonFlag, "-427223331")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-427223331", arrayOf<Any?>(
                    this,
                    uid,
                    receiverId
                )
            ) as String?
        } else {
            if (uid.isNullOrEmpty()) return null
            if (receiverId.isNullOrEmpty()) return null
            AIMPubConvService.generateStandardAppCid(uid, receiverId)
        }
    }

    /**
     * Turns a service error into the PanException that each failure callback in this class throws
     * to its caller. The message is the error's reason when that is non-empty, otherwise the
     * error's toString(). A null aimError gives the message "null" through Kotlin's nullable
     * toString.
     */
    fun handleError(aimError: DPSError?): PanException {
        if (InstrumentAPI.support(surgeonFlag, "1308596560")) {
            return surgeonFlag!!.`surgeon$dispatch`(
                "1308596560", arrayOf<Any?>(
                    this, aimError
                )
            ) as PanException
        }
        // Re-login when the IM session is not authorized or the user is logged out
        if (aimError?.code == AUTH_NOT_AUTH_YET || aimError?.code == USER_NOT_LOGIN) {
            // Login is started for getUserId() before the exception is built. The failed call
            // itself is not retried; its caller still receives the PanException.
            MessageManager.login(getUserId())
        }
        // For example, a reason of "timeout" yields PanException("timeout"), while an empty or
        // null reason falls back to aimError.toString().
        return PanException(
            if (aimError?.reason.isNullOrEmpty()) aimError.toString() else aimError?.reason
        )
    }


    /**
     * The dispatcher hook and the constants live in the companion, so they are shared by every
     * instance.
     */
    companion object {
        /**
         * surgeonFlag starts as null and is not assigned anywhere in this class. Every
         * InstrumentAPI.support check reads it, and the dispatch branches dereference it with !!.
         */
        @Transient
        private var surgeonFlag: ISurgeon? = null
        /**
         * The tag on every TraceUtil trace and error line written in this class.
         */
        const val TAG = "MessageConversationManager"
        /**
         * The page size loadMessageList uses when count is null. It is sent to both the local
         * query and the server query.
         */
        const val DEFAULT_MESSAGE_MAX_SIZE = 20
        /**
         * The limit for the single local query in loadConversation(); there is no paging beyond
         * it.
         */
        const val DEFAULT_CONVERSATION_MAX_SIZE = 1000
        /**
         * Compared with DPSError.code in handleError; a match on either this code or
         * USER_NOT_LOGIN starts a new login.
         */
        const val AUTH_NOT_AUTH_YET = 58
        const val USER_NOT_LOGIN = 100006
    }
}
