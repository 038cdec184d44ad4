// Stands in for the Youku network SDK's MTOP delivery strategy, not served: as the default strategy, it keeps the
// bound call and the result it was handed.
package com.youku.network.call;

public class MtopCallStrategy extends DefaultCallStrategy {
}
