/* Stand-in for the cloud SDK's storage client (not rebuilt): objects live in a local store folder,
 * the Java system property "aws.store.dir" or else <files dir>/s3, as <bucket>/<key>; a presigned
 * URL is the stored file's file: URL. */
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class AmazonS3Client {

    private final CognitoCachingCredentialsProvider credentialsProvider;
    private final ClientConfiguration clientConfiguration;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, ClientConfiguration clientConfiguration) {
        this.credentialsProvider = credentialsProvider;
        this.clientConfiguration = clientConfiguration;
    }

    /** Where the object bucket/key is stored. */
    public File getStoreFile(String bucketName, String key) {
        String root = System.getProperty("aws.store.dir",
                new File(credentialsProvider.getContext().getFilesDir(), "s3").getPath());
        return new File(new File(root, bucketName), key);
    }

    /**
     * Method and expiry are ignored: the URL is unsigned and never expires, unlike the SDK's.
     */
    public URL generatePresignedUrl(GeneratePresignedUrlRequest request) {
        try {
            return getStoreFile(request.getBucketName(), request.getKey()).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
