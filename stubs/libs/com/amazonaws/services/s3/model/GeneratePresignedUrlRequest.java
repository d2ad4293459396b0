/* Stand-in for the cloud SDK's presigned URL request (not rebuilt): holds the object's bucket and
 * key, the method and the expiry. */
package com.amazonaws.services.s3.model;

import com.amazonaws.HttpMethod;

import java.util.Date;

public class GeneratePresignedUrlRequest {

    private final String bucketName;
    private final String key;
    private HttpMethod method;
    private Date expiration;

    public GeneratePresignedUrlRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }
}
