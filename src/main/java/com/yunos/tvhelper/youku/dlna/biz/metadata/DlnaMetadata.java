/*
 * Builds and reads the DIDL-Lite XML that goes with a DLNA projection request. getMetadata takes
 * the current request from DlnaApiBu, writes the item description into a string with an
 * XmlSerializer, and strips the XML declaration. For a device whose manufacturer string contains
 * the marker string, it leaves the URL out of res and adds a TAG_YUNOS element through
 * addYunosInfo. parseMetadata goes the other way with a SAX ContentHandler, filling a
 * DlnaMetadataInfo from the TAG_YUNOS attributes and from the res and title text. The instance
 * lives in mInst between createInst and freeInstIf.
 */
package com.yunos.tvhelper.youku.dlna.biz.metadata;

import android.text.TextUtils;
import android.util.Xml;

import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.CloudCastUtils;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.PlayerUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.IOException;
import java.io.StringWriter;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DlnaMetadata implements DlnaPublic.IDlnaMetadata {

    public String getMetadata() {
        DlnaPublic.DlnaProjReq req = DlnaApiBu.api().proj().req();

        // Each element's attributes are written right after its startTag and before any text or
        // child, as XmlSerializer requires.
        final XmlSerializer serializer;
        StringWriter sw = new StringWriter();
        try {
            serializer = XmlPullParserFactory.newInstance().newSerializer();
            serializer.setOutput(sw);
            serializer.startDocument("utf-8", true);
            serializer.startTag(null, TAG_DIDL);
            {
                serializer.attribute(null, "xmlns", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
                serializer.attribute(null, "xmlns:dc", "http://purl.org/dc/elements/1.1/");
                serializer.attribute(null, "xmlns:upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/");

                serializer.startTag(null, TAG_ITEM);
                {
                    // The id, parentID and restricted values are fixed and never depend on the
                    // request.
                    serializer.attribute(null, "id", "123");
                    serializer.attribute(null, "parentID", "-1");
                    serializer.attribute(null, "restricted", "1");

                    serializer.startTag(null, TAG_UPNP_STORAGEMEDIUM);
                    serializer.text("UNKNOWN");
                    serializer.endTag(null, TAG_UPNP_STORAGEMEDIUM);

                    serializer.startTag(null, TAG_UPNP_WRITESTATUS);
                    serializer.text("UNKNOWN");
                    serializer.endTag(null, TAG_UPNP_WRITESTATUS);

                    serializer.startTag(null, TAG_UPNP_CLASS);
                    serializer.text(CLASS_VIDEO);
                    serializer.endTag(null, TAG_UPNP_CLASS);

                    serializer.startTag(null, TAG_DC_TITLE);
                    // If the serializer rejects the title with IllegalArgumentException, the
                    // placeholder UNTITLED is written instead, so dc:title still gets text and is
                    // closed.
                    try {
                        serializer.text(req.mTitle);
                    } catch (IllegalArgumentException e) {
                        LogEx.e(tag(), "IllegalArgumentException: " + e.toString() + ", title: "
                                + req.mTitle);
                        serializer.text("UNTITLED");
                    }
                    serializer.endTag(null, TAG_DC_TITLE);

                    serializer.startTag(null, TAG_DC_CREATOR);
                    serializer.text("youku");
                    serializer.endTag(null, TAG_DC_CREATOR);

                    serializer.startTag(null, TAG_RES);
                    {
                        serializer.attribute(
                            null,
                            "protocolInfo",
                            "http-get:*:video/mp4:*;DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000");
                        // yunos devices don't get the url in the res element
                        if (!req.mDev.getManufacturer().contains("www.yunos.com")) {
                            serializer.text(req.mUrl);
                        } else {
                            LogEx.i(tag(), "meta url: " + req.mUrl);
                        }
                    }
                    serializer.endTag(null, TAG_RES);

                    // only added for yunos devices
                    if (req.mDev.getManufacturer().contains("www.yunos.com")) {
                        addYunosInfo(req, serializer);
                    }
                }
                serializer.endTag(null, TAG_ITEM);
            }
            serializer.endTag(null, TAG_DIDL);
            serializer.endDocument();
        } catch (XmlPullParserException | IOException e) {
            LogEx.e(tag(), e.toString());
        }

        String metadata = sw.toString();
        // On empty output indexOf returns -1, and substring(0) then returns the string unchanged.
        metadata = metadata.substring(metadata.indexOf('>') + 1); // strip the xml declaration
        LogEx.i(tag(), "meta data: " + metadata);

        return metadata;
    }

    @Override
    public DlnaPublic.DlnaMetadataInfo parseMetadata(String metadata) {
        final DlnaPublic.DlnaMetadataInfo info = new DlnaPublic.DlnaMetadataInfo();

        try {
            // use SAX parser.
            Xml.parse(metadata, new ContentHandler() {
                // Holds the name of the element whose text is being read. It is reset to empty at
                // every end tag, so text between or after elements is ignored.
                private String mTagName;

                @Override
                public void startDocument() {
                }

                @Override
                public void endDocument() {
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    // Matching uses localName, so a prefixed tag such as dc:title is matched as
                    // title.
                    mTagName = localName;

                    if (localName.equalsIgnoreCase(TAG_YUNOS)) {
                        // An attribute missing from the element comes back null and is stored as
                        // null. safeValueOf receives proj_mode exactly as read.
                        info.mProjMode = DlnaPublic.DlnaProjMode.safeValueOf(attributes.getValue("proj_mode"));
                        info.mVid = attributes.getValue("yk_vid");
                        info.mShowTitle = attributes.getValue("yk_showtitle");
                        info.mShowId = attributes.getValue("yk_showid");
                        try {
                            // Integer.parseInt throws NumberFormatException on null as well as on
                            // bad text. So a missing or non-numeric value becomes 0:
                            // duration="abc" gives 0, while duration="5400" gives 5400. startpos
                            // works the same way.
                            info.mDuration = Integer.parseInt(attributes.getValue("duration"));
                        } catch (NumberFormatException e) {
                            info.mDuration = 0;
                        }
                        try {
                            info.mStartPos = Integer.parseInt(attributes.getValue("startpos"));
                        } catch (NumberFormatException e) {
                            info.mStartPos = 0;
                        }
                        info.mDefinition = attributes.getValue("definition");
                        info.mLang = attributes.getValue("language");
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    mTagName = "";
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    // SAX may deliver one text node in several chunks, so the text is appended,
                    // starting from empty when the field does not yet hold a valid string. For
                    // example, chunks "ab" and "cd" build "abcd". Names are compared
                    // case-insensitively, so text from any element named title is collected.
                    if (mTagName.equalsIgnoreCase("res")) {
                        info.mUri = StrUtil.isValidStr(info.mUri) ? info.mUri : "";
                        info.mUri += new String(ch, start, length);
                    } else if (mTagName.equalsIgnoreCase("title")) {
                        info.mTitle = StrUtil.isValidStr(info.mTitle) ? info.mTitle : "";
                        info.mTitle += new String(ch, start, length);
                    }
                }

                @Override
                public void startPrefixMapping(String prefix, String uri) {
                }

                @Override
                public void endPrefixMapping(String prefix) {
                }

                @Override
                public void ignorableWhitespace(char[] ch, int start, int length) {
                }

                @Override
                public void processingInstruction(String target, String data) {
                }

                @Override
                public void skippedEntity(String name) {
                }

                @Override
                public void setDocumentLocator(Locator locator) {
                }
            });
        } catch (SAXException e) {
            // A parse error throws away the partly filled info and returns null, so callers must
            // handle null.
            LogEx.w(tag(), "SAXException: " + e.toString());
            return null;
        }

        return info;
    }

    /**
     * Element names used by getMetadata. parseMetadata also uses TAG_YUNOS to pick the element it
     * reads, comparing case-insensitively.
     */
    public static final String TAG_DIDL = "DIDL-Lite";
    public static final String TAG_ITEM = "item";
    public static final String TAG_DC_CREATOR = "dc:creator";
    public static final String TAG_DC_TITLE = "dc:title";
    public static final String TAG_RES = "res";
    public static final String TAG_UPNP_CLASS = "upnp:class";
    public static final String TAG_UPNP_STORAGEMEDIUM = "upnp:storageMedium";
    public static final String TAG_UPNP_WRITESTATUS = "upnp:writeStatus";
    public static final String TAG_YUNOS = "yunos";

    private static final String CLASS_VIDEO = "object.item.videoItem";


    public static DlnaMetadata mInst;

    private DlnaMetadata() {
        LogEx.i(tag(), "hit");
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);

        mInst = new DlnaMetadata();
    }

    public static DlnaMetadata getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    /**
     * Clears mInst before closeObj, so haveInst is false during shutdown; calling it again does
     * nothing.
     */
    public static void freeInstIf() {
        if (null != mInst) {
            DlnaMetadata inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");
    }

    /**
     * Writes the TAG_YUNOS element, which has attributes but no children or text. Its attribute
     * names are the ones parseMetadata reads back (proj_mode, yk_vid, yk_showtitle, yk_showid,
     * duration, startpos, definition, language), so renaming one side breaks the round trip.
     * Numbers are written with String.valueOf, which parseMetadata can parse back with
     * Integer.parseInt.
     */
    public final void addYunosInfo(DlnaPublic.DlnaProjReq req, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, TAG_YUNOS);
        {
            serializer.attribute(null, "os", "android");
            serializer.attribute(null, "ver", LegoApp.verName());
            serializer.attribute(null, "name", LegoApp.appName());
            serializer.attribute(null, "pkg", LegoApp.ctx().getPackageName());
            serializer.attribute(null, "proj_mode", req.mMode.name());
            serializer.attribute(null, "yk_vid", req.mVid);
            serializer.attribute(null, "yk_showtitle", req.mShowTitle);
            serializer.attribute(null, "yk_showid", req.mShowId);
            serializer.attribute(null, "duration", String.valueOf(req.mDuration));
            serializer.attribute(null, "startpos", String.valueOf(req.mStartPos));
            serializer.attribute(null, "definition", req.mDefinition);
            serializer.attribute(null, "definitionStr", PlayerUtils.converDef2OTT(req.mDefinition));
            // language and langCode are written only when they are valid strings. When language is
            // absent, parseMetadata leaves mLang null.
            if (StrUtil.isValidStr(req.mLang)) serializer.attribute(null, "language", req.mLang);
            if (StrUtil.isValidStr(req.mLangCode)) serializer.attribute(null, "langCode", req.mLangCode);
            // The device model is URL-encoded before it goes into the attribute.
            serializer.attribute(null, "device_model", CloudCastUtils.urlEncode(Build.getMODEL()));

            // only pass those params to yunos devices
            if (req.mDev.getManufacturer().contains("www.yunos.com")) {

                if (null != req.mAdInfo) {
                    serializer.attribute(null, "ad_info", JSON.toJSONString(req.mAdInfo));
                }

                serializer.attribute(null, "utdid", SupportApiBu.api().ut().utdid());

                if (req.mDev.getExtInfo().drm_type > 0) {
                    serializer.attribute(null, "drm_type", String.valueOf(req.mDrmType));

                    if (StrUtil.isValidStr(req.mDrmCopyrightKey)) {
                        serializer.attribute(null, "drm_copyright_key", req.mDrmCopyrightKey);
                    }

                    if (StrUtil.isValidStr(req.mLiveTracker)) {
                        serializer.attribute(null, "live_tracker", req.mLiveTracker);
                    }
                }

                // ext info begin
                serializer.attribute(null, "proj_seq", String.valueOf(req.mReqSeq));

                if (null != req.mUserInfo) {
                    serializer.attribute(null, "user_info", JSON.toJSONString(req.mUserInfo));
                }

                // attach ccode, play_type
                if (!TextUtils.isEmpty(req.mCcode)) {
                    serializer.attribute(null, "ccode", req.mCcode);
                } else if (req.mPlayType == DlnaPublic.DlnaPlayType.VIDTYPE) { // default ccode for vid
                    serializer.attribute(null, "ccode", "01010301");
                }
                // A null mPlayType is reported as URLTYPE. For example, an empty mCcode with a
                // null mPlayType writes no ccode and play_type="URLTYPE".
                serializer.attribute(null, "play_type", (null != req.mPlayType ? req.mPlayType : DlnaPublic.DlnaPlayType.URLTYPE).name());
            }
        }
        serializer.endTag(null, TAG_YUNOS);
    }

    public final String tag() {
        return LogEx.tag(this);
    }

}
