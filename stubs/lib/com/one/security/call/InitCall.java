// Stand-in for the outside security SDK's com.one.security.call.InitCall.
package com.one.security.call;

public interface InitCall {
    void callBack();
}
