/*
 * Stand-in for the app's native library behind utils/GetURL: returns "<api.base.url>/<id>",
 * where api.base.url is a Java system property read on each call. It carries no endpoint names.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_com_melrivan_teluguvideostatus_utils_GetURL_stringFromJNI(JNIEnv *env, jobject thiz, jint id) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "api.base.url"), (*env)->NewStringUTF(env, ""));
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s/%d", chars, (int) id);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    return (*env)->NewStringUTF(env, url);
}
