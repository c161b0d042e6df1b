/*
 * Use case that forwards a user id unchecked to the user repository's blockUser; a null Long is
 * passed on as is.
 */
package com.evsato.lio.refactor.domain.usecases.user;

import com.evsato.lio.repository.user.UserRepository;

public class BlockUser {
  private final UserRepository userRepository;

  public BlockUser(UserRepository userRepository) {
    this.userRepository = userRepository;
  }

  public void blockUser(Long userId) {
    userRepository.blockUser(userId);
  }
}
