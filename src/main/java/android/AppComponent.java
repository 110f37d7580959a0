/*
 * Root singleton Dagger component built from AppModule; it injects the application and exposes
 * Context and Text2VideoManager.
 */
package android;

import android.content.Context;

import com.brivinex.beauty.app.APPApplication;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 此类的作用：全局的应用级组件
 *
 */
@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {

    /**
     * The application has to call this before any ActivityComponent is built from this component.
     */
    void injectApp(APPApplication application);

    Context getContext();

    Text2VideoManager getText2VideoManager();

}
