placeholder effect pup_bomb
