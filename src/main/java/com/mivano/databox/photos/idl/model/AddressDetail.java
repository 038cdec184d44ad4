package com.mivano.databox.photos.idl.model;

import java.io.Serializable;

/**
 * The structured address of an address group, sent as address_detail. Nothing reads its parts yet.
 */
public class AddressDetail implements Serializable {
}
