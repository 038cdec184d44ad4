package com.taobao.taopai.api.publish;

/**
 * The state of a publish job, as its observers see it.
 */
public interface PublicationStatus {
}
