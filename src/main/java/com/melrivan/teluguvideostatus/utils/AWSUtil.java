/*
 * Gives access to S3 through lazily created, process-wide singletons, each made on first use and
 * reused after that. A Cognito caching credentials provider feeds the S3 client, and the client
 * feeds the TransferUtility. Callers can get one-hour presigned GET URLs for keys in a fixed
 * bucket, copy a content URI into a private file, and turn a TransferObserver's progress into
 * display values in a map. The getters pass the application context to what they build, so the
 * static fields never keep an Activity alive.
 */
package com.melrivan.teluguvideostatus.utils;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class AWSUtil {

    /**
     * Shared by getPreSignedURL and getTransferUtility. It is built once, with the first context
     * passed in, and kept while the class stays loaded.
     */
    private static AmazonS3Client sS3Client;
    private static CognitoCachingCredentialsProvider sCredProvider;
    private static TransferUtility sTransferUtility;

    /**
     * Expiry is the current time plus 3,600,000 ms. For example, a URL made at 10:00 stops working
     * at 11:00. Signing happens locally, so the key is not checked against the bucket.
     */
    public static String getPreSignedURL(Context vContext, String fileKey) {

        Date expiration = new Date();
        long milliSeconds = expiration.getTime();
        milliSeconds += 1000 * 60 * 60; // Add 1 hour.
        expiration.setTime(milliSeconds);
        GeneratePresignedUrlRequest generatePresignedUrlRequest =
                new GeneratePresignedUrlRequest("example-bucket", fileKey);
        generatePresignedUrlRequest.setMethod(HttpMethod.GET);
        generatePresignedUrlRequest.setExpiration(expiration);
        URL url = getS3Client(vContext.getApplicationContext()).generatePresignedUrl(generatePresignedUrlRequest);
        return url.toString();
    }

    private static CognitoCachingCredentialsProvider getCredProvider(Context vContext) {
        if (sCredProvider == null) {
            sCredProvider = new CognitoCachingCredentialsProvider(
                    vContext.getApplicationContext(),
                    "IDENTITY_POOL_ID" /* Identity Pool ID */,
                    Regions.US_EAST_1 /* Region */);
        }

        return sCredProvider;
    }

    public static TransferUtility getTransferUtility(Context vContext) {
        if (sTransferUtility == null) {
            sTransferUtility = new TransferUtility(getS3Client(vContext.getApplicationContext()), vContext.getApplicationContext());
        }
        return sTransferUtility;
    }

    /**
     * Streams the URI's content in 2046-byte chunks into a new file, named by a random UUID, in
     * the app-private SampleImagesDir directory, and returns that file. Each call adds a new file,
     * and none are deleted here.
     */
    public static File copyContentUriToFile(Context context, Uri contentUri) throws IOException {
        InputStream ins = context.getContentResolver().openInputStream(contentUri);
        File outputFile = new File(context.getDir("SampleImagesDir", Context.MODE_PRIVATE), UUID.randomUUID().toString());
        outputFile.createNewFile();
        FileOutputStream outs = new FileOutputStream(outputFile);
        byte[] buffer = new byte[2046];
        int bytesRead = ins.read(buffer);
        while (bytesRead != -1) {
            outs.write(buffer, 0, bytesRead);
            bytesRead = ins.read(buffer);
        }
        outs.flush();
        // An exception midway leaves both streams open.
        outs.close();
        ins.close();
        return outputFile;
    }

    /**
     * Progress is an integer percent computed in double and then truncated. For example, 512 of
     * 2048 bytes gives 25 and "25%"; 0 of 0 gives NaN, which casts to 0. Existing entries under
     * the same keys are overwritten, so one map can be refilled as the transfer advances.
     */
    public static void fillMap(Map<String, Object> map, TransferObserver observer, boolean isChecked) {
        int progress = (int) ((double) observer.getBytesTransferred() * 100.0 / observer.getBytesTotal());
        map.put("id", observer.getId());
        map.put("checked", isChecked);
        map.put("fileName", observer.getAbsoluteFilePath());
        map.put("progress", progress);
        map.put("bytes",
                getBytesString(observer.getBytesTransferred()) + "/" + getBytesString(observer.getBytesTotal()));
        map.put("state", observer.getState());
        map.put("percentage", progress + "%");
    }


    /**
     * Divides by 1024 before the first check, so KB is the smallest unit, and moves up a unit
     * while the value is 512 or more. For example, 300 bytes gives 0.29 KB. 1,048,576 bytes is
     * 1024 KB, which is not under 512, so it prints 1.00 MB. Past TB it returns an empty string,
     * and the decimal separator follows the default locale.
     */
    private static String getBytesString(long bytes) {
        String[] quantifiers = new String[]{
                "KB", "MB", "GB", "TB"
        };
        double speedNum = bytes;
        for (int i = 0; i < quantifiers.length; i++) {
            speedNum /= 1024;
            if (speedNum < 512) {
                return String.format("%.2f", speedNum) + " " + quantifiers[i];
            }
        }
        return "";
    }

    /**
     * Configured with 2 error retries and 60-second connection and socket timeouts, and signs
     * requests with the provider from getCredProvider.
     */
    public static AmazonS3Client getS3Client(Context vContext) {
        if (sS3Client == null) {
            ClientConfiguration lClientConfiguration = new ClientConfiguration();
            lClientConfiguration.setMaxErrorRetry(2);
            lClientConfiguration.setConnectionTimeout(60 * 1000);
            lClientConfiguration.setSocketTimeout(60 * 1000);
            sS3Client = new AmazonS3Client(getCredProvider(vContext.getApplicationContext()), lClientConfiguration);
        }
        return sS3Client;
    }
}
