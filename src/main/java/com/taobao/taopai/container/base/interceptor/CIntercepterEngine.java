/*
 * Keeps three lists of interceptors, one per type string, and reports whether picture or video
 * work may finish by asking each registered interceptor in turn. A shared instance comes from
 * instance(). resister adds to the list whose constant matches the type, and unResister removes
 * the interceptor from all three lists. The two check methods stop at the first interceptor whose
 * result has intercept set.
 */
package com.taobao.taopai.container.base.interceptor;

import java.util.ArrayList;
import java.util.List;

public class CIntercepterEngine {

    public List<IContainerIntercepter> interceptorVideoList = new ArrayList<>();
    public List<IContainerIntercepter> interceptorPicList = new ArrayList<>();
    public List<IContainerIntercepter> interceptorCloseList = new ArrayList<>();
    public static String INTERCEPTER_VIDEO = "intercepter_video";
    public static String INTERCEPTER_PIC = "intercepter_pic";
    public static String INTERCEPTER_CLOSE = "intercepter_close";//关闭前校验

    public static class SingletonHolder {
        public static CIntercepterEngine sInstance = new CIntercepterEngine();

        private SingletonHolder() {}
    }

    public static CIntercepterEngine instance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Returns true when the list is empty. execute runs on each interceptor up to and including
     * the first one that intercepts; later interceptors are not called. checkVideoComplate follows
     * the same rule for the video list.
     */
    public boolean checkPicComplate(){
        for (IContainerIntercepter iContainerIntercepter:interceptorPicList){
            if (iContainerIntercepter.execute().intercept){
                return false;
            }
        }
        return true;
    }

    public boolean checkVideoComplate(){
        for (IContainerIntercepter iContainerIntercepter:interceptorVideoList){
            if (iContainerIntercepter.execute().intercept){
                return false;
            }
        }
        return true;
    }

    /**
     * A type matching none of the constants adds nothing, and a null type throws from equals.
     * Registering the same interceptor twice adds it twice to that list.
     */
    public void resister(String type,IContainerIntercepter iIContainerIntercepter){
        if(iIContainerIntercepter == null){
            return;
        }
        if(type.equals(INTERCEPTER_VIDEO)){
            interceptorVideoList.add(iIContainerIntercepter);
        }
        if (type.equals(INTERCEPTER_PIC)){
            interceptorPicList.add(iIContainerIntercepter);
        }
        if (type.equals(INTERCEPTER_CLOSE)){
            interceptorCloseList.add(iIContainerIntercepter);
        }
    }

    /**
     * remove drops one occurrence per list, so an interceptor registered twice under a type stays
     * in that list once.
     */
    public void unResister(IContainerIntercepter iIContainerIntercepter){
        if(iIContainerIntercepter == null){
            return;
        }
        if(interceptorVideoList.contains(iIContainerIntercepter)){
            interceptorVideoList.remove(iIContainerIntercepter);
        }
        if (interceptorPicList.contains(iIContainerIntercepter)){
            interceptorPicList.remove(iIContainerIntercepter);
        }
        if (interceptorCloseList.contains(iIContainerIntercepter)){
            interceptorCloseList.remove(iIContainerIntercepter);
        }
    }
}
