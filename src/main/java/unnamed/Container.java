package unnamed;

import java.net.SocketException;
import java.util.ArrayList;

/**
 * A component with a lifecycle that holds other beans; starting it starts the beans that are
 * containers too, stopping it stops them in reverse order (Jetty's aggregate lifecycle role).
 */
public class Container {
    public final ArrayList<Object> beans = new ArrayList<>();
    public boolean running;

    /** Adds the bean unless it is already held; true when added. */
    public boolean addBean(Object bean) {
        if (bean == null || beans.contains(bean)) {
            return false;
        }
        return beans.add(bean);
    }

    /** Adds the bean; a managed one is started and stopped with this container (all containers are). */
    public boolean addBean(Object bean, boolean managed) {
        return addBean(bean);
    }

    public boolean removeBean(Object bean) {
        return beans.remove(bean);
    }

    public boolean isRunning() {
        return running;
    }

    public void doStart() {
        for (Object bean : beans) {
            if (bean instanceof Container && !((Container) bean).running) {
                ((Container) bean).doStart();
            }
        }
        running = true;
    }

    public void doStop() throws InterruptedException, SocketException {
        running = false;
        for (int i = beans.size() - 1; i >= 0; i--) {
            Object bean = beans.get(i);
            if (bean instanceof Container && ((Container) bean).running) {
                ((Container) bean).doStop();
            }
        }
    }
}
