package com.squareup.thread

@javax.inject.Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class Main
