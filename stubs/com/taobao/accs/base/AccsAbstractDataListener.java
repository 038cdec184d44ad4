// Stands in for the ACCS push SDK's data listener base (com.taobao.accs, not served): no push channel runs here, so no data arrives.
package com.taobao.accs.base;

public abstract class AccsAbstractDataListener {
}
