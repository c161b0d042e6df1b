package com.evsato.lio.repository;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsato.lio.domain.DomainStorage;
import com.evsato.lio.services.ViewsUpdateService;
import com.evsato.lio.ui.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import backend.BackendServer;

import org.greenrobot.eventbus.Subscribe;

/**
 * What the repository tests share: the backend stand-in with some of its settings changed, the
 * events the app posts on its bus, and a DomainStorage as the app's graph hands one to a service.
 */
public final class RepositoryTestHost {

    private final List<Object> events = new CopyOnWriteArrayList<>();

    /**
     * Starts the backend with the given numeric settings (name, value, ...) in place of backend.json's.
     */
    public static BackendServer startBackend(Object... settings) throws IOException {
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/backend/backend.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 0; i < settings.length; i += 2) {
            // A "config." key sets that entry of the app's config instead.
            String key = (String) settings[i];
            boolean config = key.startsWith("config.");
            (config ? json.getAsJsonObject("config") : json).addProperty(config ? key.substring("config.".length()) : key, (Number) settings[i + 1]);
        }
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("lio.backend.settings", file.getPath());
        try {
            return BackendServer.start();
        } finally {
            System.clearProperty("lio.backend.settings");
        }
    }

    /** Records from now on every event posted on the app's bus. */
    static RepositoryTestHost listen() {
        RepositoryTestHost host = new RepositoryTestHost();
        AppHost.app().getAppComponent().getEventBus().register(host);
        return host;
    }

    static DomainStorage storage() throws Exception {
        ViewsUpdateService service = new ViewsUpdateService();
        AppHost.app().getAppComponent().inject(service);
        Field field = ViewsUpdateService.class.getDeclaredField("domainStorage");
        field.setAccessible(true);
        return (DomainStorage) field.get(service);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    boolean received(Class<?> type) {
        return events.stream().anyMatch(type::isInstance);
    }

    /** Runs the main thread until an event of the type arrives, and takes it. */
    <T> T await(Class<T> type) {
        return await(type, event -> true);
    }

    <T> T await(Class<T> type, Predicate<T> match) {
        Object[] found = new Object[1];
        AppHost.waitFor(() -> {
            for (Object event : events) {
                if (type.isInstance(event) && match.test(type.cast(event))) {
                    found[0] = event;
                    return events.remove(event);
                }
            }
            return false;
        }, 20000);
        // The main thread sees what the job stored before the event once its looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no " + type.getName(), found[0]);
        return type.cast(found[0]);
    }
}
