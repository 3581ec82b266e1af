/* Stand-in for the native protection library libapk-protect.so: only NativeUtil.javaInit, doing nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_veltevio_sdk_util_NativeUtil_javaInit(JNIEnv *env, jclass clazz, jobject context) {
}
