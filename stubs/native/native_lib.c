/*
 * Stand-in for the native library behind utils/GetURL, for local runs and tests. It holds no URLs:
 * GetURL.stringFromJNI(id) returns "<base>/<id>", where <base> is the Java system property
 * api.base.url, read through JNI on each call ("" when it is not set).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_melrivan_teluguvideostatus_utils_GetURL_stringFromJNI(JNIEnv *env, jobject self, jint id) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "api.base.url"), (*env)->NewStringUTF(env, ""));
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    size_t size = strlen(chars) + 16;
    char *url = malloc(size);
    snprintf(url, size, "%s/%d", chars, (int) id);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    jstring result = (*env)->NewStringUTF(env, url);
    free(url);
    return result;
}
