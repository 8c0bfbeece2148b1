/*
 * Maps the AWS local and remote data-source interfaces onto their shared-preferences and server
 * implementations, returning the injected object unchanged. @Singleton makes the component reuse
 * one instance of each binding.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.aws.AWSLocalDataSource;
import com.pelbevia.android.data.aws.AWSRemoteDataSource;
import com.pelbevia.android.data.aws.local.AWSSharedPreferencesDataSource;
import com.pelbevia.android.data.aws.remote.AWSServerDataSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AwsModule {

    @Provides
    @Singleton
    public AWSLocalDataSource provideAWSLocalDataSource(AWSSharedPreferencesDataSource dataSource) {
        return dataSource;
    }

    @Provides
    @Singleton
    public AWSRemoteDataSource provideAWSRemoteDataSource(AWSServerDataSource dataSource) {
        return dataSource;
    }

}
