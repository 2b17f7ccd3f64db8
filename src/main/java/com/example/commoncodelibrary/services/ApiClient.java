package com.example.commoncodelibrary.services;

import java.util.concurrent.TimeUnit;

import pf.u_2;

import ze.z_2;

public final class ApiClient {
   public static final ApiClient instance = new ApiClient();
    private static final z_2.a_2 httpClientBuilder;
    private static final u_2.b_2 retrofitBuilder;

    public final Object createService(Class serviceInterface) {
        z_2.a_2 httpClient = httpClientBuilder;
        httpClient.M(false);
        httpClient.e(70L, TimeUnit.SECONDS);
        httpClient.N(70L, TimeUnit.SECONDS);
        httpClient.L(70L, TimeUnit.SECONDS);
        u_2.b_2 builder = retrofitBuilder;
        builder.f(httpClient.d());
        return builder.d().b(serviceInterface);
    }

    private ApiClient() {
    }

    static {
        z_2.a_2 clientBuilder = new z_2.a_2();

        httpClientBuilder = clientBuilder;
        u_2.b_2 baseBuilder = (new u_2.b_2()).b("http://services.vendor.example:1002/");

        retrofitBuilder = baseBuilder.a(qf.a_2.f());
    }
}
