/*
 * Supplies the current thread's ThreadLocalRandom as the provider's Random. Each thread gets its
 * own generator, so the returned object belongs to the calling thread and should not be handed to
 * others.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import providers.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {

  @Override
  public Random getRandom() {
    ThreadLocalRandom random = ThreadLocalRandom.current();
    return random;
  }
}
