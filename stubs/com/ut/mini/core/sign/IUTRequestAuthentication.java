// Stands in for the UT analytics SDK's request signer contract (not served).
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
}
