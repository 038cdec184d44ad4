/*
 * Converts contact data in both directions between ez-vcard VCard objects and Android
 * ContactsContract data rows. The add…InsertOperation methods each read one family of VCard
 * properties and append ContentProviderOperation inserts to a list the caller owns. Every insert
 * comes from getInitialInsertOperationBuilder, which takes RAW_CONTACT_ID from the result at batch
 * index 0, so the caller's batch must start with the raw contact insert. The fill…IntoVCard
 * methods that take a mime type read the current row of a data cursor and return at once unless
 * the row's mime type is their own, so each row is handled only by its matching method. Converter
 * pairs translate IM protocols and phone types, and the object keeps no mutable state.
 */
package com.mivano.contacts

import android.content.ContentProviderOperation
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DateUtil
import ezvcard.VCard
import ezvcard.parameter.ImageType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Address
import ezvcard.property.Birthday
import ezvcard.property.FormattedName
import ezvcard.property.Impp
import ezvcard.property.Kind
import ezvcard.property.Related
import ezvcard.property.Telephone
import ezvcard.property.Title
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URLConnection

object ContactRepo {

    /**
     * Used as the trace tag for the birthday read path.
     */
    const val TAG = "ContactRepo"

    /**
     * 200 * 1024 = 204,800 bytes. Photos read from the database that are larger than this are left
     * out of the VCard, not scaled. The insert side applies no such limit.
     */
    const val AVATAR_MAX_SIZE = 200 * 1024

    fun fillKindIntoVCard(vCard: VCard) {
        // Overwrites any KIND already on the card, whatever it was.
        vCard.kind = Kind("individual")
    }

    // *********************************************************************************************
    //region Note
    // *********************************************************************************************
    fun addNoteInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Each note becomes its own Note data row. A note whose value is null is still written, as
        // an empty string.
        vCard.notes.forEach { note ->

            val builder = getInitialInsertOperationBuilder(Note.CONTENT_ITEM_TYPE)

            val operation = builder.withValue(Note.NOTE, note.value ?: "").build()

            targetListToAddTo.add(operation)
        }
    }

    /**
     * A null cursor adds nothing. A null NOTE column still adds a note with empty text.
     */
    fun fillNoteIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Note.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            val note = dataCursor.getString(
                dataCursor.getColumnIndex(Note.NOTE)
            ) ?: ""

            vCard.addNote(ezvcard.property.Note(note))
        }
    }
    //endregion

    // *********************************************************************************************
    //region Impp
    // *********************************************************************************************
    fun addImppInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Each IMPP becomes one Im row. Names the built-in table knows are stored as a protocol
        // int, and all others are stored as custom.
        vCard.impps.forEach { impp ->

            val builder = getInitialInsertOperationBuilder(Im.CONTENT_ITEM_TYPE)

            val protocol = impp.protocol ?: ""
            // The match is exact and case-sensitive, so "skype" maps to PROTOCOL_SKYPE, while
            // "Skype", "xmpp" or an empty protocol return -1 and are stored below as
            // PROTOCOL_CUSTOM with the raw text kept in CUSTOM_PROTOCOL.
            val protocolInt = convertVCardToProtocol(protocol)
            if (protocolInt == -1) {
                builder.withValue(Im.CUSTOM_PROTOCOL, protocol)
                builder.withValue(Im.PROTOCOL, Im.PROTOCOL_CUSTOM)
            } else {
                builder.withValue(Im.PROTOCOL, protocolInt)
            }

            // A null handle is stored as an empty IM address rather than skipping the row.
            val operation = builder.withValue(Im.DATA, impp.handle ?: "").build()
            targetListToAddTo.add(operation)
        }
    }

    fun fillImppIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Im.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            // This is the only fill method here that guards its reads. Any exception while reading
            // this row is logged, and this IM entry is skipped without affecting the rest of the
            // card.
            try {
                var protocol = convertProtocolToVCard(
                    dataCursor.getInt(dataCursor.getColumnIndex(Im.PROTOCOL))
                )

                // Covers PROTOCOL_CUSTOM, Google Talk and any other int outside the table. If
                // CUSTOM_PROTOCOL is also null, the IMPP is built with an empty protocol.
                if (protocol == null) {
                    protocol = dataCursor.getString(
                        dataCursor.getColumnIndex(Im.CUSTOM_PROTOCOL)
                    )
                }

                val address = dataCursor.getString(
                    dataCursor.getColumnIndex(Im.DATA)
                ) ?: ""

                vCard.addImpp(Impp(protocol ?: "", address))

            } catch (e: Exception) {
                Timber.e(e, "failed to fillImppIntoVCard")
            }
        }

    }

    /**
     * Returns null for any protocol int not listed, which the caller treats as custom. Each of the
     * seven mapped ints round-trips through convertVCardToProtocol back to the same int.
     */
    fun convertProtocolToVCard(protocol: Int): String? = when (protocol) {
        Im.PROTOCOL_AIM -> "aim"
        Im.PROTOCOL_MSN -> "msnim"
        Im.PROTOCOL_YAHOO -> "ymsgr"
        Im.PROTOCOL_SKYPE -> "skype"
        Im.PROTOCOL_QQ -> "qq"
        // Im.PROTOCOL_GOOGLE_TALK is not mapped
        Im.PROTOCOL_ICQ -> "icq"
        Im.PROTOCOL_JABBER -> "jabber"
        else -> null
    }

    /**
     * Inverse of convertProtocolToVCard. The -1 result means there is no built-in protocol, and
     * addImppInsertOperation then writes PROTOCOL_CUSTOM.
     */
    fun convertVCardToProtocol(protocol: String): Int = when (protocol) {
        "aim" -> Im.PROTOCOL_AIM
        "msnim" -> Im.PROTOCOL_MSN
        "ymsgr" -> Im.PROTOCOL_YAHOO
        "skype" -> Im.PROTOCOL_SKYPE
        "qq" -> Im.PROTOCOL_QQ
        // Im.PROTOCOL_GOOGLE_TALK is not mapped
        "icq" -> Im.PROTOCOL_ICQ
        "jabber" -> Im.PROTOCOL_JABBER
        else -> -1
    }
    //endregion

    // *********************************************************************************************
    //region Birthday
    // *********************************************************************************************
    fun addBirthdayInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Birthdays with a null date, such as one given only as text, are skipped. Each dated
        // birthday becomes an Event row of TYPE_BIRTHDAY, with START_DATE in yyyyMMdd form.
        vCard.birthdays.forEach { birthday ->

            if (birthday != null && null != birthday.date) {

                val builder = getInitialInsertOperationBuilder(Event.CONTENT_ITEM_TYPE)

                // With the yyyyMMdd pattern, March 7, 1990 is written as "19900307". The read side
                // parses with the same pattern.
                val operation = builder
                    .withValue(Event.TYPE, Event.TYPE_BIRTHDAY)
                    .withValue(
                        Event.START_DATE,
                        DateUtil.format(birthday.date, "yyyyMMdd")
                    ).build()
                targetListToAddTo.add(operation)
            }
        }
    }

    fun fillBirthdayIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Event.CONTENT_ITEM_TYPE) {
            return
        }

        TraceUtil.trace(TAG, " fillBirthdayIntoVCard")

        if (dataCursor != null) {
            // Only birthday events are read. Anniversaries and other Event types produce nothing.
            if (Event.TYPE_BIRTHDAY == dataCursor.getInt(
                    dataCursor.getColumnIndex(Event.TYPE)
                )
            ) {

                val startDateStr = dataCursor.getString(
                    dataCursor.getColumnIndex(Event.START_DATE)
                )

                // If DateUtil.parse returns null for the stored text, no birthday is added and
                // nothing is logged.
                val showDate = DateUtil.parse(startDateStr, "yyyyMMdd")

                if (showDate != null) {
                    // Every birthday row appends another entry, so several rows give several
                    // birthdays.
                    vCard.birthdays.add(Birthday(showDate))
                    TraceUtil.trace(
                        TAG,
                        " startDateStr: $startDateStr, showDate: ${DateUtil.format(showDate, "yyyy-MM-dd")}"
                    )
                }
            }
        }
    }

    //endregion

    // *********************************************************************************************
    //region Photo
    // *********************************************************************************************
    fun addPhotoInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Null photos, and photos without inline data, are skipped. One Photo row is written per
        // remaining photo, with its bytes as given.
        vCard.photos.forEach { photo ->

            if (photo != null) {

                if (null != photo.data) {
                    val builder = getInitialInsertOperationBuilder(Photo.CONTENT_ITEM_TYPE)

                    val operation = builder.withValue(Photo.PHOTO, photo.data).build()
                    targetListToAddTo.add(operation)
                }
            }
        }
    }

    /**
     * The IOException can come from guessContentTypeFromStream.
     */
    @Throws(IOException::class)
    fun fillPhotoIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Photo.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            val avatarData = dataCursor.getBlob(
                dataCursor.getColumnIndex(Photo.PHOTO)
            )

            // A Photo row with no blob adds nothing.
            if (avatarData == null) {
                return
            }

            // The limit is inclusive: exactly 204,800 bytes is kept, and 204,801 is dropped
            // silently.
            if (avatarData.size <= AVATAR_MAX_SIZE) {

                // Sniffs the leading bytes of the image. The result is null when the format is not
                // recognised.
                val contentType: String? = URLConnection.guessContentTypeFromStream(
                    ByteArrayInputStream(avatarData)
                )

                // An unknown or null content type falls back to JPEG, so every photo added here
                // carries some image type.
                val imageType: ImageType = ImageType.find(
                    null, contentType, null
                ) ?: ImageType.JPEG

                // A fresh stream over the same bytes is handed to the photo, separate from the one
                // used for sniffing.
                vCard.addPhoto(
                    ezvcard.property.Photo(
                        ByteArrayInputStream(avatarData), imageType
                    )
                )
            }
        }
    }
    //endregion

    // *********************************************************************************************
    //region Address
    // *********************************************************************************************
    fun addAddressInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Each non-null address becomes one StructuredPostal row. Only street, city, region,
        // postcode and country are written, with null parts stored as empty strings. Other address
        // parts are not carried.
        vCard.addresses.forEach { address ->

            if (address != null) {

                val builder = getInitialInsertOperationBuilder(
                    StructuredPostal.CONTENT_ITEM_TYPE
                )

                val operation = builder
                    .withValue(
                        StructuredPostal.STREET,
                        address.streetAddress ?: ""
                    )
                    .withValue(
                        StructuredPostal.CITY,
                        address.locality ?: ""
                    )
                    .withValue(
                        StructuredPostal.REGION,
                        address.region ?: ""
                    )
                    .withValue(
                        StructuredPostal.POSTCODE,
                        address.postalCode ?: ""
                    )
                    .withValue(
                        StructuredPostal.COUNTRY,
                        address.country ?: ""
                    ).build()

                targetListToAddTo.add(operation)
            }
        }
    }

    /**
     * Builds one Address per row. Missing columns become empty strings, so these five parts are
     * never null on the resulting VCard address.
     */
    fun fillAddressIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != StructuredPostal.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {
            val address =
                Address()
            address.streetAddress = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredPostal.STREET)
            ) ?: "")
            address.locality = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredPostal.CITY)
            ) ?: "")
            address.region = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredPostal.REGION)
            ) ?: "")
            address.postalCode = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredPostal.POSTCODE)
            ) ?: "")
            address.country = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredPostal.COUNTRY)
            ) ?: "")

            vCard.addAddress(address)
        }

    }
    //endregion

    // *********************************************************************************************
    //region Email
    // *********************************************************************************************
    fun addEmailInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Only the address text is written. No email type is set, so types on the VCard email are
        // not stored.
        vCard.emails.forEach { email ->

            val builder = getInitialInsertOperationBuilder(
                Email.CONTENT_ITEM_TYPE
            )

            val operation = builder.withValue(Email.DATA, email.value ?: "").build()

            targetListToAddTo.add(operation)
        }
    }

    /**
     * A null DATA column still adds an email with empty text.
     */
    fun fillEmailIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Email.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            val email = dataCursor.getString(
                dataCursor.getColumnIndex(Email.DATA)
            ) ?: ""
            vCard.addEmail(ezvcard.property.Email(email))
        }

    }
    //endregion

    // *********************************************************************************************
    //region Phone
    // *********************************************************************************************
    fun addPhoneInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>,
    ) {

        // Each telephone becomes one Phone row. A null number is stored as an empty string.
        vCard.telephoneNumbers.forEach { phone ->

            val builder = getInitialInsertOperationBuilder(Phone.CONTENT_ITEM_TYPE)

            builder.withValue(Phone.NUMBER, phone.text ?: "")

            // Only the first vCard type is used. For types [WORK, FAX], TYPE becomes TYPE_WORK,
            // and FAX is dropped.
            val phoneTypeFirst = phone.types.firstOrNull()
            // With no types at all, TYPE is left unset on the insert.
            if (null != phoneTypeFirst) {
                // Unmapped types such as PAGER convert to -1, and that -1 is written as the TYPE
                // value.
                builder.withValue(
                    Phone.TYPE,
                    convertToDatabaseTelephoneTypeInt(phoneTypeFirst)
                )
            }

            val operation = builder.build()

            targetListToAddTo.add(operation)
        }
    }

    fun fillPhoneIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Phone.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            val telephone =
                Telephone(
                    dataCursor.getString(
                        dataCursor.getColumnIndex(Phone.NUMBER)
                    ) ?: ""
                )

            // The type read here always yields one vCard type, because the converter falls back to
            // CELL for unknown ints.
            val phoneType: Int = dataCursor.getInt(
                dataCursor.getColumnIndex(Phone.TYPE)
            )

            val telephoneType = convertToVCardTelephoneType(phoneType)

            // Exactly one type is attached per row. Round trips collapse detail: TYPE_FAX_WORK
            // reads as FAX and is written back as TYPE_OTHER_FAX.
            telephone.types.add(telephoneType)

            vCard.addTelephoneNumber(telephone)

        }
    }
    //endregion

    // *********************************************************************************************
    //region Relation
    // *********************************************************************************************
    fun addRelationInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Only the relation's text goes into Relation.NAME. No relation type is written, and a
        // null text becomes an empty name.
        vCard.relations.forEach { relation ->

            val builder = getInitialInsertOperationBuilder(Relation.CONTENT_ITEM_TYPE)
            val operation = builder.withValue(Relation.NAME, relation.text ?: "").build()

            targetListToAddTo.add(operation)
        }
    }

    fun fillRelationIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Relation.CONTENT_ITEM_TYPE) {
            return
        }

        // Each Relation row adds one RELATED property carrying only text, with an empty string
        // when NAME is null.
        if (dataCursor != null) {
            val relation = Related()
            relation.text = (dataCursor.getString(
                dataCursor.getColumnIndex(Relation.NAME)
            ) ?: "")
            vCard.addRelated(relation)
        }
    }
    //endregion

    // *********************************************************************************************
    //region Company and Title
    // *********************************************************************************************
    fun addCompanyAndTitleInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Each ORG becomes its own Organization row. Value 0 is the company and value 1 the
        // department, and any further values are ignored.
        vCard.organizations.forEach { org ->

            val builder = getInitialInsertOperationBuilder(
                Organization.CONTENT_ITEM_TYPE
            )

            val companyName = org.values.getOrNull(0)

            val deptName = org.values.getOrNull(1)

            // A missing value leaves that column unset instead of writing an empty string.
            if (null != companyName) {
                builder.withValue(Organization.COMPANY, companyName)
            }

            if (null != deptName) {
                builder.withValue(Organization.DEPARTMENT, deptName)
            }

            val operation = builder.build()

            targetListToAddTo.add(operation)
        }

        // Only the first TITLE is written, and it goes into a second, separate Organization row. A
        // card with one ORG and one TITLE therefore yields two Organization rows.
        val title = vCard.titles.firstOrNull()

        if (title != null) {

            val builder = getInitialInsertOperationBuilder(
                Organization.CONTENT_ITEM_TYPE
            )

            val operation = builder.withValue(Organization.TITLE, title.value ?: "",).build()

            targetListToAddTo.add(operation)
        }
    }

    /**
     * Every Organization row adds an ORG with exactly two values, company then department, using
     * empty strings when a column is null. A title-only row written above reads back as an ORG
     * with two empty values plus a TITLE.
     */
    fun fillCompanyAndTitleIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Organization.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {
            val organization = ezvcard.property.Organization()

            val companyName = dataCursor.getString(
                dataCursor.getColumnIndex(Organization.COMPANY)
            ) ?: ""

            val deptName = dataCursor.getString(
                dataCursor.getColumnIndex(Organization.DEPARTMENT)
            ) ?: ""

            organization.values.add(companyName)
            organization.values.add(deptName)

            vCard.addOrganization(organization)

            val title = dataCursor.getString(
                dataCursor.getColumnIndex(Organization.TITLE)
            )

            // Null and empty titles are both skipped, so no empty TITLE is added.
            if (title != null && title.isNotEmpty()) {
                vCard.addTitle(Title(title))
            }
        }

    }
    //endregion

    // *********************************************************************************************
    //region Nickname
    // *********************************************************************************************
    fun addNicknameInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Each NICKNAME becomes one Nickname row.
        vCard.nicknames.forEach { nick ->

            val builder = getInitialInsertOperationBuilder(Nickname.CONTENT_ITEM_TYPE)

            // joinToString uses its default ", " separator, so the values ["Bob", "Bobby"] are
            // stored as "Bob, Bobby". Null values become empty segments.
            val operation = builder
                .withValue(Nickname.NAME, nick.values.joinToString { it ?: "" }).build()

            targetListToAddTo.add(operation)
        }
    }

    fun fillNicknameIntoVCard(
        mimeType: String?, dataCursor: Cursor?, vCard: VCard
    ) {

        if (mimeType != Nickname.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            // The stored text is added as a single value and is not split on commas. A name
            // written from several values therefore reads back as one joined value.
            val nickname = ezvcard.property.Nickname()
            nickname.values.add(
                dataCursor.getString(
                    dataCursor.getColumnIndex(Nickname.NAME)
                ) ?: ""
            )
            vCard.addNickname(nickname)
        }
    }
    //endregion

    // *********************************************************************************************
    //region Name
    // *********************************************************************************************
    fun addNameInsertOperation(
        vCard: VCard, targetListToAddTo: MutableList<ContentProviderOperation>
    ) {

        // Each formatted name gets its own StructuredName row holding only DISPLAY_NAME. The
        // structured names below add further rows, so a card with FN and N yields at least two
        // StructuredName rows.
        vCard.formattedNames.forEach {
            val builder = getInitialInsertOperationBuilder(StructuredName.CONTENT_ITEM_TYPE)

            val operation = builder.withValue(
                StructuredName.DISPLAY_NAME,
                it.value as String? ?: ""
            ).build()

            targetListToAddTo.add(operation)
        }

        vCard.structuredNames.forEach { name: ezvcard.property.StructuredName ->

            val builder = getInitialInsertOperationBuilder(StructuredName.CONTENT_ITEM_TYPE)

            // Given and family names default to empty strings. Multiple prefixes, suffixes or
            // additional names are joined with ", ", e.g. ["Dr", "Prof"] becomes "Dr, Prof".
            val operation = builder
                .withValue(StructuredName.GIVEN_NAME, name.given ?: "")
                .withValue(StructuredName.FAMILY_NAME, name.family ?: "")
                .withValue(StructuredName.PREFIX,
                    name.prefixes.joinToString { it ?: "" })
                .withValue(StructuredName.SUFFIX,
                    name.suffixes.joinToString { it ?: "" })
                .withValue(StructuredName.MIDDLE_NAME,
                    name.additionalNames.joinToString { it ?: "" })
                .build()

            targetListToAddTo.add(operation)
        }
    }

    /**
     * Every data insert starts here. The builder targets Data.CONTENT_URI, tags the row with the
     * given mime type, and back-references result index 0 for RAW_CONTACT_ID. The batch must
     * therefore have the raw contact insert at position 0, or the rows attach to whatever result
     * sits there.
     */
    fun getInitialInsertOperationBuilder(mimeType: String):
            ContentProviderOperation.Builder {

        return ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(
                ContactsContract.Data.RAW_CONTACT_ID, 0
            ).withValue(ContactsContract.Data.MIMETYPE, mimeType)
    }

    /**
     * Each StructuredName row adds one formatted name and one structured name, so a contact with
     * two such rows gets two of each.
     */
    fun fillNameIntoVCard(
        mimeType: String?,
        dataCursor: Cursor?,
        vCard: VCard
    ) {

        if (mimeType != StructuredName.CONTENT_ITEM_TYPE) {
            return
        }

        if (dataCursor != null) {

            vCard.addFormattedName(
                FormattedName(
                    dataCursor.getString(
                        dataCursor.getColumnIndex(StructuredName.DISPLAY_NAME)
                    ) ?: ""
                )
            )

            val name = vCard.structuredNames
            // Null columns become empty strings throughout, so the given and family names are
            // never null.
            val structuredName = ezvcard.property.StructuredName()

            structuredName.given = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredName.GIVEN_NAME)
            ) ?: "")

            structuredName.family = (dataCursor.getString(
                dataCursor.getColumnIndex(StructuredName.FAMILY_NAME)
            ) ?: "")

            // Prefix, middle name and suffix are each added as one value even when empty, so each
            // list holds a single "" entry when that column is null. The comma-joined text written
            // by the insert side is not split back apart.
            structuredName.prefixes.add(
                dataCursor.getString(
                    dataCursor.getColumnIndex(StructuredName.PREFIX)
                ) ?: ""
            )

            structuredName.additionalNames.add(
                dataCursor.getString(
                    dataCursor.getColumnIndex(StructuredName.MIDDLE_NAME)
                ) ?: ""
            )

            structuredName.suffixes.add(
                dataCursor.getString(
                    dataCursor.getColumnIndex(StructuredName.SUFFIX)
                ) ?: ""
            )

            name.add(structuredName)
        }
    }
    //endregion

    fun convertToVCardTelephoneType(databaseTelephoneType: Int): TelephoneType =
        when (databaseTelephoneType) {
            // Work, home and other fax types all map to FAX. Any int not listed, such as TYPE_MAIN
            // or TYPE_OTHER, becomes CELL.
            Phone.TYPE_HOME -> TelephoneType.HOME
            Phone.TYPE_MOBILE -> TelephoneType.CELL
            Phone.TYPE_WORK -> TelephoneType.WORK
            Phone.TYPE_FAX_WORK, Phone.TYPE_FAX_HOME, Phone.TYPE_OTHER_FAX -> TelephoneType.FAX
            Phone.TYPE_CAR -> TelephoneType.CAR
            else -> TelephoneType.CELL
        }

    /**
     * Inverse of convertToVCardTelephoneType for five types. FAX always maps to TYPE_OTHER_FAX,
     * and any other type, such as PAGER or VOICE, returns -1, which addPhoneInsertOperation writes
     * unchanged.
     */
    fun convertToDatabaseTelephoneTypeInt(telephoneType: TelephoneType): Int = when {
        TelephoneType.CELL == telephoneType -> Phone.TYPE_MOBILE
        TelephoneType.HOME == telephoneType -> Phone.TYPE_HOME
        TelephoneType.CAR == telephoneType -> Phone.TYPE_CAR
        TelephoneType.WORK == telephoneType -> Phone.TYPE_WORK
        TelephoneType.FAX == telephoneType -> Phone.TYPE_OTHER_FAX
        else -> -1
    }
}
