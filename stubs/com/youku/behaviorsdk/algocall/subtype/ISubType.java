// Stands in for the behaviour SDK's algorithm-call sub-type, not served: the type its users declare.
package com.youku.behaviorsdk.algocall.subtype;

public interface ISubType {
}
