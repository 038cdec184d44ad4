// Stands in for the behaviour SDK's algorithm-call type IType, not served: the type its users declare.
package com.youku.behaviorsdk.algocall;

public interface IType {
}
